// Stand-in for XPopup's image loader of the image viewer (com.lxj.xpopup.interfaces): loads one image into a page.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}

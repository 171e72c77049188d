/*
 * Builds a share payload from one selected resource post and opens a share dialog anchored to a
 * view. The constructor only stores the fragment, the post and the anchor view. share() reads the
 * post's fields each time it is called, so changes made to the post before that call show up in
 * the payload.
 */
package app.forum.resources.share;

import android.view.View;

import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.ui.fragment.ResourcesFragment;
import com.torvenix.braroria.bean.VideoShareBean;

import app.forum.resources.ResourcesContract;
import com.app.video.utils.ShareDialog;

public class ResourceShareListener {

    private final ResourcesBean.SelectedPostListBean bean;
    private final ResourcesFragment fragment;
    private final View view;

    public ResourceShareListener(ResourcesFragment fragment, ResourcesBean.SelectedPostListBean bean, View view) {
        this.fragment = fragment;
        this.bean = bean;
        this.view = view;
    }

    public void share() {
        //调取分享
        VideoShareBean videoShareBean = new VideoShareBean();
        videoShareBean.setId(String.valueOf(bean.getId()));
        videoShareBean.setTitle(bean.getPost_name());
        videoShareBean.setContent(bean.getPost_content_introduction());
        // Only the first image's URL is used; when the image list is null or empty, no image URL
        // is set on the payload.
        if (bean.getList_b_img()!=null&&bean.getList_b_img().size()>0){
            videoShareBean.setImage_url(bean.getList_b_img().get(0).getB_img_url());
        }
        videoShareBean.setShare_url(bean.getShare_url());
        // The dialog is built with the fragment's context, so share() should run while the
        // fragment is attached.
        ShareDialog videoSharePopup = new ShareDialog(fragment.getContext(),false,videoShareBean,false);
        videoSharePopup.show(view);
    }
}

package com.torvenix.braroria.weiget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The view that a list row shows its video in. The player draws into this view's SurfaceTexture;
 * a row that is bound again takes the player's texture over, so a running video stays visible.
 */
public class PlayTextureView extends TextureView {

    public PlayTextureView(Context context) {
        super(context);
    }

    public PlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given texture (the player's) here; null or the texture already shown changes nothing. */
    public void resetTextureView(SurfaceTexture texture) {
        if (texture != null && texture != getSurfaceTexture()) {
            setSurfaceTexture(texture);
        }
    }

    /** Drops the picture shown so far: the view is hidden and shown again, which gives it a new texture. */
    public void resetTextureView() {
        int visibility = getVisibility();
        setVisibility(GONE);
        setVisibility(visibility);
    }
}

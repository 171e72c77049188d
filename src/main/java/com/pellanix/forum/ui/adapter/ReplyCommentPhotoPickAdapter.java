/*
 * Shows the images picked for a reply, each with a delete button and tap-to-preview. The adapter
 * keeps the list passed to its constructor, so addImage, replaceImages and the delete button
 * change the caller's list, and each of them rebinds every row through notifyDataSetChanged. An
 * i_img_url that contains "http" is loaded as a remote URL, and any other value is treated as a
 * local file path and turned into a Uri. Tapping a photo opens ImagePreview over every image URL,
 * starting at that row.
 */
package com.pellanix.forum.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.greendaolib.bean.AuditImage;
import com.torvenix.pellanix.forum.R;

import app.common.util.ActivityUtils;
import app.common.util.DensityUtils;
import app.common.lib.ui.photo.preview.ImagePreview;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 回复图片
 */
public class ReplyCommentPhotoPickAdapter extends RecyclerView.Adapter<ReplyCommentPhotoPickAdapter.PhotoViewHolder> {

    public Context context;
    public Fragment fragment;
    /**
     * Same list instance as the caller's, also returned by getImages; if it is null, getItemCount
     * and binding throw.
     */
    public ArrayList<AuditImage> images;

    public ReplyCommentPhotoPickAdapter(Context context, Fragment fragment, ArrayList<AuditImage> images) {
        this.context = context;
        this.fragment = fragment;
        this.images = images;
    }

    /**
     * With a null list nothing is added, but the change is still notified.
     */
    public void addImage(AuditImage imgUrl){
        if (images != null){
            images.add(imgUrl);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_picker_photo_reply_comment, viewGroup, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder photoViewHolder, final int position) {
        // 4dp is converted to pixels and set again on every bind, as the padding is not set when
        // the holder is created.
        int spacing = DensityUtils.toPixels(4f);
        ImageView photo = PhotoViewHolder.getPhoto(photoViewHolder);
        photo.setPadding(spacing, spacing, spacing, spacing);
        String imgUrl = images.get(position).i_img_url;
        // The substring test also matches "https" and any local path that contains "http"
        // somewhere.
        if (imgUrl.contains("http")){
            ActivityUtils.imageLoader.loadImage(context,imgUrl
                    , R.drawable.__picker_default_weixin
                    , R.drawable.__picker_ic_broken_image_black_48dp
                    , PhotoViewHolder.getPhoto(photoViewHolder));
        }else {
            Uri uri;
            // From API 24, file Uris handed outside the app throw FileUriExposedException, so a
            // FileProvider content Uri is used; its authority, package name plus ".FileProvider",
            // must match a provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(imgUrl));
            } else {
                uri = Uri.fromFile(new File(imgUrl));
            }
            ActivityUtils.imageLoader.loadImage(context,uri
                    , R.drawable.__picker_default_weixin
                    , R.drawable.__picker_ic_broken_image_black_48dp
                    , PhotoViewHolder.getPhoto(photoViewHolder));
        }

        final View deleteButton = photoViewHolder.deleteButton;
        // The holder hides the button when created, and every bound row shows it here.
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(v -> {
            // This removes by the holder's current adapter position, and ignores a tap while the
            // list has not yet re-laid out after notifyDataSetChanged.
            int pos = photoViewHolder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || pos >= images.size()) {
                return;
            }
            // notifyDataSetChanged rebinds every row, so the positions stored in the preview
            // listeners match the shortened list again.
            images.remove(pos);
            notifyDataSetChanged();
        });
        PhotoViewHolder.getPhoto(photoViewHolder).setOnClickListener(view -> {
            if (context instanceof Activity) {
                // The URL list is built from the images present at tap time, while position is the
                // one stored at bind time.
                ArrayList<String> list = new ArrayList<>();
                 for (AuditImage image: images){
                     list.add(image.i_img_url);
                 }
                // Runs only when context is an Activity; any other context makes the tap do
                // nothing.
                ImagePreview.builder().setPhotos(list).setMode(1).setCurrentItem(position)
                        .start((Activity) context);
            }
        });
    }

    public void replaceImages(List<AuditImage> images) {
        // The clear runs first, so passing this adapter's own list (for example from getImages)
        // leaves it empty; a null or empty argument also leaves it empty.
        this.images.clear();
        if (images != null && images.size() > 0) {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public List<AuditImage> getImages() {
        return images;
    }


    /**
     * Selection mark, cover and delete button start hidden; only the delete button is shown again
     * when a row is bound.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public View selectedMark;
        public View cover;
        public View deleteButton;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            selectedMark = itemView.findViewById(R.id.v_selected);
            selectedMark.setVisibility(View.GONE);
            cover = itemView.findViewById(R.id.cover);
            cover.setVisibility(View.GONE);
            deleteButton = itemView.findViewById(R.id.v_delete);
            deleteButton.setVisibility(View.GONE);

        }
        /**
         * Returns the photo field as it is; the same as reading photoViewHolder.photo.
         */
        public static ImageView getPhoto(PhotoViewHolder photoViewHolder) {
            return photoViewHolder.photo;
        }

    }
}

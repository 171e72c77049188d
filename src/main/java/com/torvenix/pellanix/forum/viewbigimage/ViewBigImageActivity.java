/*
 * Reads the image list and the start page from the intent's extras and clamps the page into range.
 * A ViewPager then shows each address as a full-screen ImageView loaded by Glide. One TextView
 * shows the position as "n/total", updated on every page selection.
 */
package com.torvenix.pellanix.forum.viewbigimage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.torvenix.pellanix.forum.R;

import java.util.ArrayList;

/**
 * Shows images full screen, one page each: the extras give the list ("imageuri"), the page to
 * open on ("code") and where the images come from ("selet": 2 for addresses). A tap closes it.
 */
public class ViewBigImageActivity extends AppCompatActivity {
    /**
     * This starts as an empty list, so when the "imageuri" extra is missing, the pager gets zero
     * pages instead of failing on null.
     */
    private ArrayList<String> imageUris = new ArrayList<>();
    private TextView pageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_big_image);
        Bundle extras = getIntent().getExtras();
        int position = 0;
        if (extras != null) {
            ArrayList<String> uris = extras.getStringArrayList("imageuri");
            if (uris != null) {
                imageUris = uris;
            }
            position = extras.getInt("code", 0);
        }
        // The clamp keeps the start page a valid index. For example, code 7 with 3 images gives
        // min(7, 2) = 2, so page 2. A negative code gives 0. With no images, min(position, -1) is
        // -1, and max lifts it to 0.
        position = Math.max(0, Math.min(position, imageUris.size() - 1));
        pageText = findViewById(R.id.tv_big_image_page);
        ViewPager pager = findViewById(R.id.vp_big_image);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showPage(page);
            }
        });
        // Passing false jumps to the page without animating.
        pager.setCurrentItem(position, false);
        // The page-change listener does not fire when the page is already current, as page 0 is on
        // a new pager. The counter is therefore also set here directly.
        showPage(position);
    }

    private void showPage(int page) {
        // Page 0 of 3 shows "1/3". An empty list shows blank text.
        pageText.setText(imageUris.isEmpty() ? "" : (page + 1) + "/" + imageUris.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUris.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page's key, so the page matches
            // only when the view and the key are the same object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            // Glide.with(activity) ties the load to the activity's lifecycle, so loads stop once
            // the activity is destroyed.
            Glide.with(ViewBigImageActivity.this).load(imageUris.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // This removes the ImageView that instantiateItem added. ViewPager keeps only pages
            // near the current one, so it creates and drops views as the user swipes.
            container.removeView((View) object);
        }
    }
}

/*
 * Renders a forum post body as a vertical stack of child views. setContent stores the post's
 * image, video and app lists, parseSegments splits the text at numbered markers such as
 * <!--IMG0--> into ordered text, image, video and app segments, and renderSegments turns each
 * segment into a selectable text view, a clickable image or an app card; video segments get no
 * view. App cards are also kept in a map by app id, so updateAppInfo can later push download
 * information to the matching card. An empty scroll listener is registered when the view is
 * attached and removed when it is detached.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ForumApp;
import com.torvenix.pellanix.forum.bean.ForumImage;
import com.torvenix.pellanix.forum.bean.ForumVideo;
import com.torvenix.pellanix.forum.viewbigimage.ViewBigImageActivity;
import com.torvenix.pellanix.forum.widget.HackyTextView;
import com.torvenix.downframework.data.entity.AppInfo;

import app.core.common.data.check.AppCheckHelpers;
import app.prefs.NumberUtils;
import app.common.util.ActivityUtils;
import app.base.core.widget.emoji.FaceUtils;
import app.forum.comment.TopicPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichContent extends LinearLayout {

    /**
     * Pixel defaults for text size and line spacing; the three-argument constructor replaces them
     * with the rich_text_size and rich_line_space attributes, falling back to the same numbers
     * when an attribute is unset.
     */
    public float textSize = 48;
    public float lineSpacing = 24;
    public int textColor;

    /**
     * These lists are replaced by reference on each setContent call, and marker numbers in the
     * content index into them.
     */
    public ArrayList<ForumImage> images = new ArrayList<>();
    public ArrayList<ForumVideo> videos = new ArrayList<>();
    public ArrayList<ForumApp> apps = new ArrayList<>();
    /**
     * Parse result for the current content, kept in the same order as the text; cleared before
     * each parse because parseSegments only appends.
     */
    public ArrayList<ContentSegment> segments = new ArrayList<>();

    public Context context;
    /**
     * Holds the most recently built app card; each app segment overwrites it.
     */
    public RichAppLayout appLayout;
    /**
     * App cards keyed by app_id, or by "-10" when the id is empty, so a later card with the same
     * key replaces the earlier entry.
     */
    public ConcurrentHashMap<String, RichAppLayout> appLayoutsById = new ConcurrentHashMap<>();
    public int position;
    /**
     * Extra pixels added to the visible height in isViewVisible, so a view that is slightly cut
     * off can still count as visible.
     */
    public int visibleSlack;
    public TopicPresenter presenter;

    public RichContent(Context context) {
        this(context, null);
    }

    public RichContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = getResources().getColor(R.color.main_color);
        setOrientation(LinearLayout.VERTICAL);
        // Dimensions come back as whole pixels, with 24 and 48 used when an attribute is absent;
        // the TypedArray is recycled once all values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.rich);
        textColor = typedArray.getColor(R.styleable.rich_text_color, getResources().getColor(R.color.main_color));
        lineSpacing = typedArray.getDimensionPixelSize(R.styleable.rich_line_space, 24);
        textSize = typedArray.getDimensionPixelSize(R.styleable.rich_text_size, 48);
        typedArray.recycle();
    }
    /**
     * Does nothing on scroll; onAttachedToWindow adds it and onDetachedFromWindow removes it from
     * the view tree observer.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
        }
    };

    @Override
    public void onAttachedToWindow() {
        this.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        this.removeCallbacks(null);
    }

    /**
     * One piece of the parsed content: start and length are character offsets into the content
     * string, and value is either the text or the list item that the marker points to.
     */
    public static abstract class ContentSegment<T> {
        public int start;
        public int length;
        public T value;

        public ContentSegment(int start, int length, T value) {
            this.start = start;
            this.length = length;
            this.value = value;
        }
    }

    public static class TextSegment extends ContentSegment<String> {
        public TextSegment(int start, int length, String value) {
            super(start, length, value);
        }
    }

    public static class ImageSegment extends ContentSegment<ForumImage> {
        public ImageSegment(int start, int length, ForumImage value) {
            super(start, length, value);
        }
    }

    public static class AppSegment extends ContentSegment<ForumApp> {
        public AppSegment(int start, int length, ForumApp value) {
            super(start, length, value);
        }
    }

    public static class VideoSegment extends ContentSegment<ForumVideo> {
        public VideoSegment(int start, int length, ForumVideo value) {
            super(start, length, value);
        }
    }

    public static interface ContentCallback{
    }

    /**
     * Removes earlier children first, so a reused view never shows two posts at once, then parses
     * and renders the new content.
     */
    public void setContent(final Context context, String content,
                           ArrayList<ForumImage> images, ArrayList<ForumVideo> videos, ArrayList<ForumApp> apps){
        super.removeAllViews();
        this.images = images;
        this.context = context;
        this.videos = videos;
        this.apps = apps;
        segments.clear();
        parseSegments(content, segments, this.images, this.videos, this.apps);
        renderSegments();
    }


    /**
     * Same steps as the overload above, and it also records position.
     */
    public void setContent(final Context context, String content,
                           ArrayList<ForumImage> images, ArrayList<ForumVideo> videos, ArrayList<ForumApp> apps,int position){
        super.removeAllViews();
        this.images = images;
        this.context = context;
        this.videos = videos;
        this.apps = apps;
        this.position = position;
        segments.clear();
        parseSegments(content, segments, this.images, this.videos, this.apps);
        renderSegments();
    }

    public void setPresenter(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 根据解析内容渲染内容展示的View
     */
    private void renderSegments() {
        // With no segments the view stays empty, since removeAllViews has already run.
        if (segments != null && segments.size() > 0){
            // 图片集合
            final ArrayList<String> imageUris = new ArrayList<>();
            if (!AppCheckHelpers.AppPackageChecker.isNull(images) && images.size() > 0) {
                // Collects every image's original_url in list order, so a click can open the
                // full-size viewer at that image's index.
                for (int i = 0; i < images.size(); i++) {
                    imageUris.add(images.get(i).original_url);
                }
            }
            // One LayoutParams instance is shared by all children; its bottom margin puts
            // lineSpacing pixels below each piece.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = (int) lineSpacing;
            for (int i = 0; i < segments.size(); i++) {
                ContentSegment cs = segments.get(i);
                if (cs instanceof TextSegment){
                    String content = ((TextSegment) cs).value;
                    TextView tTextView = new HackyTextView(getContext());
                    tTextView.setTextIsSelectable(true);
                    tTextView.setIncludeFontPadding(false);
                    tTextView.setTextColor(textColor);
                    tTextView.setLineSpacing(lineSpacing, 1f);
                    tTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    tTextView.setLinksClickable(true);
                    // Links are applied first; emoji handling runs only when the text contains
                    // "face" and is passed the raw segment text.
                    ForumUrlSpan.applyLinks(context, tTextView, content);
                    if (content.contains("face")){
                        FaceUtils.setFaceText(context,content,tTextView);
                    }
                    super.addView(tTextView, params);
                }else if (cs instanceof ImageSegment){
                    final ForumImage image = ((ImageSegment) cs).value;
                    // b_img_url is the display image; an image whose b_img_url is empty gets no
                    // view, though its original_url still sits in imageUris.
                    final String imageUri = image.b_img_url;
                    if (!TextUtils.isEmpty(imageUri)) {
                        ImageView imageView = (ImageView) LayoutInflater.from(
                                getContext()).inflate(R.layout.forum_default_show, null);
                        imageView.setTag(image);
                        loadImage(imageView, image);
                        super.addView(imageView, params);
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The viewer receives the whole url list plus a start index;
                                // indexOf returns the first match, so two images sharing an
                                // original_url both open at the first one's position.
                                Bundle bundle = new Bundle();
                                bundle.putInt("selet", 2);
                                bundle.putInt("code", imageUris.indexOf(image.original_url));
                                bundle.putStringArrayList("imageuri", imageUris);
                                Intent intent = new Intent(getContext(), ViewBigImageActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    }
                }else if (cs instanceof VideoSegment){
                    // videos are not rendered
                }else if (cs instanceof AppSegment){
                    final ForumApp app = ((AppSegment) cs).value;
                    // Each app segment builds a new card, fills it from the ForumApp through three
                    // calls, and registers it in the map before adding it as a child.
                    appLayout = new RichAppLayout(getContext());
                    appLayout.setAppInfo(app);
                    appLayout.setAppDownload(app);
                    appLayout.bindAppDetail(app);
                    // Apps without an id share the key "-10", so only the last such card stays
                    // reachable through updateAppInfo.
                    if (TextUtils.isEmpty(app.app_id)) {
                        appLayoutsById.put("-10", appLayout);
                    } else {
                        appLayoutsById.put(app.app_id, appLayout);
                    }
                    super.addView(appLayout, params);
                }
            }
        }
    }

    /**
     * When the image width (1280 if valueOrDefault falls back) exceeds the screen width, a resize
     * query is appended to b_img_url; for example, width 2000 on a 1080-pixel screen gives the url
     * plus "?x-oss-process=image/resize,w_1080". The change is written back into the ForumImage,
     * and the contains check keeps a second call from appending it again.
     */
    private void loadImage(final ImageView imageView, ForumImage image) {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int mScreenWidthPixels = outMetrics.widthPixels;
        if (NumberUtils.valueOrDefault(image.getWidth(), 1280) > mScreenWidthPixels) {
            if (!image.b_img_url.contains("?x-oss-process=image/resize,w_")) {
                image.b_img_url = image.b_img_url + "?x-oss-process=image/resize,w_" + mScreenWidthPixels;
            }
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ActivityUtils.instance.displayImage(context, image.b_img_url, imageView, R.drawable.forum_default_show);
    }

    /**
     * Walks the markers in order, adding a text segment for any gap after the previous segment's
     * end, then a segment for the marker when its number is inside the matching list. Example:
     * "Hi<!--IMG0-->bye" with one image gives text at (0,2), an image at (2,11), then trailing
     * text "bye" from offset 13. A marker whose number is past the end of its list adds no
     * segment, so its characters fall into the next text segment. Null content leaves segments
     * unchanged.
     */
    public static void parseSegments(final String content, List<ContentSegment> segments, List<ForumImage> images, List<ForumVideo> videos, List<ForumApp> apps){
        if (content == null) return;
        /*<!--IMG0-->*/
        Pattern pattern = Pattern.compile("<!--(A|IMG|APP|VIDEO)[0-9]+-->");
        Matcher matcher = pattern.matcher(content);
        ContentSegment lastSegment = null;
        while (matcher.find()) {
            String find = matcher.group();
             // Branch order matters: the app test comes first because "app" also contains "a", and
             // the last branch takes both A and VIDEO markers as videos.
             if (find.toLowerCase().contains("app")){
                 int index = matcher.start();
                 int length = find.length();
                 // The outer pattern guarantees at least one digit, so number is set before
                 // parseInt reads it.
                 Matcher m = Pattern.compile("[0-9]+").matcher(find);
                 String number = null;
                 if (m.find()){
                     String stop = m.group();
                     number = stop;
                 }
                 // A marker at offset 0 has no text before it; otherwise a gap is added only when
                 // the marker starts after the last segment's end.
                 if (index > 0) {
                     if (segments.size() > 0) {
                         ContentSegment defSegment = segments.get(segments.size() - 1);
                         if (index > defSegment.start + defSegment.length) {
                             lastSegment = new TextSegment(defSegment.start + defSegment.length, index - (defSegment.start + defSegment.length), content.substring(defSegment.start + defSegment.length, index));
                             segments.add(lastSegment);
                         }
                     } else {
                         lastSegment = new TextSegment(0, index, content.substring(0, index));
                         segments.add(lastSegment);
                     }
                 }
                 // Integer.parseInt throws on a digit run beyond int range.
                 int itemIndex = Integer.parseInt(number);
                 if (apps != null && apps.size() > itemIndex) {
                     lastSegment = new AppSegment(index, length, apps.get(itemIndex));
                     segments.add(lastSegment);
                 }
             }else if (find.toLowerCase().contains("img")){
                 int index = matcher.start();
                 int length = find.length();
                 Matcher m = Pattern.compile("[0-9]+").matcher(find);
                 String number = null;
                 if (m.find()){
                     String stop = m.group();
                     number = stop;
                 }
                 if (index > 0) {
                     if (segments.size() > 0) {
                         ContentSegment defSegment = segments.get(segments.size() - 1);
                         if (index > defSegment.start + defSegment.length) {
                             lastSegment = new TextSegment(defSegment.start + defSegment.length, index - (defSegment.start + defSegment.length), content.substring(defSegment.start + defSegment.length, index));
                             segments.add(lastSegment);
                         }
                     } else {
                         lastSegment = new TextSegment(0, index, content.substring(0, index));
                         segments.add(lastSegment);
                     }
                 }
                 int itemIndex = Integer.parseInt(number);
                 if (images != null && images.size() > itemIndex) {
                     lastSegment = new ImageSegment(index, length, images.get(itemIndex));
                     segments.add(lastSegment);
                 }
             }else if (find.toLowerCase().contains("a") || find.toLowerCase().contains("video")){//视频
                 int index = matcher.start();
                 int length = find.length();
                 Matcher m = Pattern.compile("[0-9]+").matcher(find);
                 String number = null;
                 if (m.find()){
                     String stop = m.group();
                     number = stop;
                 }
                 if (index > 0) {
                     if (segments.size() > 0) {
                         ContentSegment defSegment = segments.get(segments.size() - 1);
                         if (index > defSegment.start + defSegment.length) {
                             lastSegment = new TextSegment(defSegment.start + defSegment.length, index - (defSegment.start + defSegment.length), content.substring(defSegment.start + defSegment.length, index));
                             segments.add(lastSegment);
                         }
                     } else {
                         lastSegment = new TextSegment(0, index, content.substring(0, index));
                         segments.add(lastSegment);
                     }
                 }
                 int itemIndex = Integer.parseInt(number);
                 if (videos!= null && videos.size() > itemIndex) {
                     lastSegment = new VideoSegment(index, length, videos.get(itemIndex));
                     segments.add(lastSegment);
                 }
             }
        }
        // If no segment was ever added, the whole content, markers included, becomes one text
        // segment.
        if (lastSegment == null) {
            segments.add(new TextSegment(0, content.length(), content));
        } else {
            if (segments.size() > 0) {
                ContentSegment defSegment = segments.get(segments.size() - 1);
                // Adds the text after the last segment; nothing is added when the last marker ends
                // the content.
                if (defSegment.start + defSegment.length != content.length() && defSegment != null) {
                    int stop = defSegment.start + defSegment.length;
                    int length = content.length();
                    if (stop < length) {
                        segments.add(new TextSegment(stop, length, content.substring(stop, length)));
                    }
                }
            }
        }
    }

    /**
     * True only when part of the view is on screen and the shown height plus visibleSlack covers
     * the measured height; for example, 280 of 300 pixels shown with a slack of 30 gives 310 ≥
     * 300, so it returns true.
     */
    public boolean isViewVisible(View view) {
        Rect rect = new Rect();
        boolean visible = view.getGlobalVisibleRect(rect);
        if (visible && (rect.height() + visibleSlack) >= view.getMeasuredHeight()) {
            return visible;
        }
        return false;
    }

    /**
     * Only the card whose key equals the decimal form of the AppInfo's app id is updated; ids with
     * no card are ignored.
     */
    public void updateAppInfo(AppInfo info){
        if (appLayoutsById.containsKey(String.valueOf(info.getAppid()))){
            appLayoutsById.get(String.valueOf(info.getAppid())).bindAppInfo(info);
        }
    }
}

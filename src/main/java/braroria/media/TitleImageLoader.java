/*
 * Fills a LinearLayout with remote images, one ImageView per list entry, each loaded by Glide from
 * the entry's URL. Every constructor stores the context and container and then rebuilds the row at
 * once from one kind of bean list, so all the work happens during construction. All four builders
 * take the same steps: stop on a dead context or a missing container, clear the old views, then
 * add one sized, left-margined image per entry. isContextInvalid is also usable on its own as a
 * static check.
 */
package braroria.media;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.util.DensityUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVTitleInfos;
import com.torvenix.braroria.bean.GVVideoDetailsBean;
import com.torvenix.braroria.bean.BraroRiaHeadframeBean;
import com.torvenix.braroria.bean.TitleInfos;

import java.util.List;
import app.base.media.util.DensityUtil2;

public class TitleImageLoader {
    /**
     * Used to create views, convert dp values and start Glide loads; it is checked with
     * isContextInvalid before any view work.
     */
    public Context mContext;
    /**
     * Row that receives the images; its existing children are removed on each rebuild.
     */
    public LinearLayout container;

    /**
     * Java erases List type arguments, so these five constructors can coexist only because their
     * parameter order or count differs; this one builds from video-detail title entries with no
     * limit on count.
     */
    public TitleImageLoader(LinearLayout container, List<GVVideoDetailsBean.TitleInfosBean> datas, Context context) {
        mContext = context;
        this.container = container;
        addDetailImages(datas);
    }

    /**
     * Builds from headframe beans, one image per entry.
     */
    public TitleImageLoader(Context context, List<BraroRiaHeadframeBean> mUrlList, LinearLayout layout) {
        mContext = context;
        container = layout;
        addHeadframeImages(mUrlList);
    }


    /**
     * Builds from title infos but shows at most the first three.
     */
    public TitleImageLoader(String contentDescription, Context context, List<GVTitleInfos> mUrlList, LinearLayout layout) {
        mContext = context;
        container = layout;
        addTitleImages(mUrlList);
    }

    /**
     * Same result as the first constructor, rebuilding from video-detail title entries; the extra
     * leading String only changes the signature.
     */
    public TitleImageLoader(String contentDescription, LinearLayout container, List<GVVideoDetailsBean.TitleInfosBean> datas, Context context) {
        mContext = context;
        this.container = container;
        addDetailImages(datas);
    }

    /**
     * Builds from TitleInfos entries, one image per entry.
     */
    public TitleImageLoader(Context context, LinearLayout container, List<TitleInfos> datas) {
        mContext = context;
        this.container = container;
        addTitleInfoImages(datas);
    }

    private void addTitleInfoImages(List<TitleInfos> datas) {
        // Checked first so no views are created for a destroyed Activity, which Glide.with refuses
        // to load into.
        if (isContextInvalid(mContext))
            return;
        if (container != null) {
            // Clearing before adding keeps repeated builds from stacking duplicate images in the
            // same row.
            container.removeAllViews();
        } else {
            return;
        }
        // A null or empty list leaves the row cleared rather than untouched.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);//缩放类型为FIT_START
            //实现新建LinearLayout的LayoutParams， LinearLayout.LayoutParams.WRAP_CONTENT表示图片的大小为实际大小
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 2dp left margin separates neighbouring images; top, right and bottom margins stay
            // zero.
            linearParams.setMargins(DensityUtil2.dip2px(mContext, 2.0), 0, 0, 0);
            linearParams.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(linearParams);
            // CENTER_INSIDE is the scale type the view ends up with, replacing FIT_START set
            // above, and matches the centerInside transform Glide applies.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The 134dp height and 54dp width caps take effect because adjustViewBounds is on, so
            // a large image is scaled down inside them with its aspect ratio kept.
            imageView.setMaxHeight(DensityUtils.Companion.dp2px(mContext, 134.0F));
            imageView.setMaxWidth(DensityUtils.Companion.dp2px(mContext, 54.0F));
            // The same drawable is shown while loading and after a failed load, so a bad URL still
            // leaves a placeholder in its slot.
            RequestOptions options = new RequestOptions()
                    .centerInside()
                    .placeholder(R.drawable.gv_touxian_empty)
                    .error(R.drawable.gv_touxian_empty)
                    .priority(Priority.HIGH);
            // Glide loads asynchronously: the view is added right away and filled in when the
            // image arrives.
            Glide.with(mContext).load(datas.get(i).getUrl()).apply(options).into(imageView);
            container.addView(imageView);
        }
    }

    private void addHeadframeImages(List<BraroRiaHeadframeBean> datas) {
        if (isContextInvalid(mContext))
            return;
        if (container != null) {
            container.removeAllViews();
        } else {
            return;
        }

        if (datas == null || datas.size() <= 0) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);//缩放类型为FIT_START
            //实现新建LinearLayout的LayoutParams， LinearLayout.LayoutParams.WRAP_CONTENT表示图片的大小为实际大小
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(DensityUtil2.dip2px(mContext, 2.0), 0, 0, 0);
            linearParams.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(linearParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setMaxHeight(DensityUtils.Companion.dp2px(mContext, 134.0F));
            imageView.setMaxWidth(DensityUtils.Companion.dp2px(mContext, 54.0F));
            RequestOptions options = new RequestOptions()
                    .centerInside()
                    .placeholder(R.drawable.gv_touxian_empty)
                    .error(R.drawable.gv_touxian_empty)
                    .priority(Priority.HIGH);
            Glide.with(mContext).load(datas.get(i).getUrl()).apply(options).into(imageView);
            container.addView(imageView);
        }
    }

    /**
     * Same build as the others, except that the loop stops after three images.
     */
    private void addTitleImages(List<GVTitleInfos> datas) {
        if (isContextInvalid(mContext))
            return;
        if (container != null) {
            container.removeAllViews();
        } else {
            return;
        }
        if (datas == null || datas.size() <= 0) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            // Only indices 0, 1 and 2 are shown; with five entries the loop breaks at i = 3 and
            // the last two are never displayed.
            if (i > 2) {
                break;
            }
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);//缩放类型为FIT_START
            //实现新建LinearLayout的LayoutParams， LinearLayout.LayoutParams.WRAP_CONTENT表示图片的大小为实际大小
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(DensityUtil2.dip2px(mContext, 2.0), 0, 0, 0);
            linearParams.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(linearParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setMaxHeight(DensityUtils.Companion.dp2px(mContext, 134.0F));
            imageView.setMaxWidth(DensityUtils.Companion.dp2px(mContext, 54.0F));
            RequestOptions options = new RequestOptions()
                    .centerInside()
                    .placeholder(R.drawable.gv_touxian_empty)
                    .error(R.drawable.gv_touxian_empty)
                    .priority(Priority.HIGH);
            Glide.with(mContext).load(datas.get(i).getUrl()).apply(options).into(imageView);
            container.addView(imageView);
        }
    }

    /**
     * Rebuilds from video-detail title entries; the first and fourth constructors both land here.
     */
    private void addDetailImages(List<GVVideoDetailsBean.TitleInfosBean> datas) {
        if (isContextInvalid(mContext))
            return;
        if (container != null) {
            container.removeAllViews();
        } else {
            return;
        }
        if (datas == null || datas.size() <= 0) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);//缩放类型为FIT_START
            //实现新建LinearLayout的LayoutParams， LinearLayout.LayoutParams.WRAP_CONTENT表示图片的大小为实际大小
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(DensityUtil2.dip2px(mContext, 2.0), 0, 0, 0);
            linearParams.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(linearParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setMaxHeight(DensityUtils.Companion.dp2px(mContext, 134.0F));
            imageView.setMaxWidth(DensityUtils.Companion.dp2px(mContext, 54.0F));
            RequestOptions options = new RequestOptions()
                    .centerInside()
                    .placeholder(R.drawable.gv_touxian_empty)
                    .error(R.drawable.gv_touxian_empty)
                    .priority(Priority.HIGH);
            Glide.with(mContext).load(datas.get(i).getUrl()).apply(options).into(imageView);
            container.addView(imageView);
        }
    }

    /**
     * Returns true for a null context and for an Activity that has been destroyed; any other
     * context, such as the application context, counts as valid.
     */
    public static boolean isContextInvalid(Context context) {
        //当传递的Context为空时，认为资源被释放了，Context失效，返回true
        if (context == null) {
            return true;
        }
        //如果是Activity的Context，调用下方法判断资源是否被释放
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 17) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }
}

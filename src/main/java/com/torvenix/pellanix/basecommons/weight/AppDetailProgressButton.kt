/*
 * A download and install action button: a FrameLayout that inflates a data-binding layout holding
 * a status text view and a progress bar, then restyles them from an AppInfo. Download callbacks
 * arrive through updateProgress and updateStatus. updateStatus passes the AppInfo to
 * setText(AppInfo), which picks the label, background and bar visibility from the appstatus code,
 * or else from the state code. It applies the result through applyLabel and setText(CharSequence).
 * When auto-size is on, every text change also rewrites this view's width to fit the label. Every
 * constructor inflates the binding before returning.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.base.common.data.callback.IDownloadCallBack
import app.config.base.download.view.AppButton
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.databinding.ButtonAppDetailsProgressBinding
import com.torvenix.downframework.data.entity.AppInfo
import me.jessyan.autosize.utils.AutoSizeUtils

class AppDetailProgressButton : FrameLayout, AppButton, IDownloadCallBack {
    /**
     * Assigned by inflateBinding in each constructor; every member reaches the views through safe
     * calls, so a null binding makes them silent no-ops.
     */
    var binding: ButtonAppDetailsProgressBinding? = null

    /**
     * Label shown for state -1 and state 8; changing it only shows on the next setText(AppInfo)
     * call.
     */
    var downString: String = "下载"

    /**
     * When true, setText(CharSequence) overwrites layoutParams.width; it can only be changed
     * through setAutoSize.
     */
    var isAutoSize: Boolean = false
        private set

    fun setAutoSize(autoSize: Boolean) {
        isAutoSize = autoSize
    }

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflateBinding(context)
    }

    /**
     * The listener goes on the status text view, not on this FrameLayout itself.
     */
    override fun setOnButtonListener(l: OnClickListener) {
        binding?.tvAppStatus?.setOnClickListener(l)
    }

    /**
     * Same effect as updateProgress; this one is for direct callers, that one for the download
     * callback.
     */
    fun setProgress(progress: Int) {
        binding?.appProgressBar?.progress = progress
    }

    override fun setProgressBarVisibility(visibility: Int) {
        binding?.appProgressBar?.visibility = visibility
    }

    /**
     * With auto-size on, the width is the text's measured width plus 40dp converted to pixels,
     * e.g. 96 px of text at density 2 gives 96 + 80 = 176 px. layoutParams must already exist, so
     * the view needs params or a parent before auto-sized text is set.
     */
    fun setText(limit: CharSequence?) {
        binding?.let {
            it.tvAppStatus.text = limit
            if (isAutoSize) {
                // 根据文字宽度调整按钮宽度
                val width = measureTextWidth(it.tvAppStatus)
                // Assigning layoutParams back requests a new layout; changing lp.width alone would
                // not take effect until the next layout pass.
                val lp = layoutParams
                lp.width = (width + AutoSizeUtils.dp2px(context, 40f)).toInt()
                layoutParams = lp
            }
        }
    }

    fun setTextColor(color:Int) {
        binding?.tvAppStatus?.setTextColor(color)
    }

    /**
     * TextView.textSize is in sp, so the integer is read as sp, not pixels.
     */
    fun setTextSize(size:Int) {
        binding?.tvAppStatus?.textSize = size.toFloat()
    }

    override fun updateProgress(progress: Int) {
        binding?.appProgressBar?.progress = progress
    }

    /**
     * AppInfo is not a CharSequence, so this resolves to setText(AppInfo?), which does the status
     * mapping.
     */
    override fun updateStatus(appInfo: AppInfo) {
        setText(appInfo)
    }

    private fun inflateBinding(context: Context) {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.button_app_details_progress, this, true)
    }

    /**
     * Uses the text view's own paint, so the current text size and typeface count, but its padding
     * and compound drawables do not.
     */
    private fun measureTextWidth(textView: TextView): Float {
        return  textView.paint.measureText(textView.text.toString())
    }

    /**
     * The order is color, then text (which may resize the view), then progress. Progress is
     * written even when the bar is hidden.
     */
    private fun applyLabel(
        label: String,
        progress: Int,
        textColor: Int,
    ) {
        setTextColor(textColor)
        setText(label)
        setProgress(progress)
    }


    /**
     * A null AppInfo leaves the view as it is. Codes that match no branch also leave label,
     * background and bar unchanged.
     */
    fun setText(appInfo: AppInfo?) {
        if (appInfo == null) {
            return
        }
        // Inside apply, appProgressBar is the binding's view, while setBackgroundResource and
        // applyLabel resolve to this button. Backgrounds therefore go on the whole FrameLayout.
        binding?.apply {
            val progress = appInfo.progress
            // The appstatus codes 1, 2 and 4 return early, so state is ignored for them. The
            // appstatus 1 branch never touches bar visibility, so the bar keeps whatever an
            // earlier update set.
            when (appInfo.appstatus) {
                1 -> {
                    applyLabel(
                        "安装中",
                        progress,
                        Color.parseColor("#ffffff")
                    )
                    setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                    return
                }

                2 -> {
                    appProgressBar.visibility = View.GONE
                    applyLabel(
                        "启动",
                        progress,
                        Color.parseColor("#ffffff")
                    )
                    setBackgroundResource(R.drawable.bm_shape_bg_color_8bcc00_r22)
                    return
                }

                4 -> {
                    appProgressBar.visibility = View.GONE
                    applyLabel(
                        "开始玩",
                        progress,
                        Color.parseColor("#ffffff")
                    )
                    setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                    return
                }
            }
            // Reached only when appstatus is not 1, 2 or 4. These branches fall through to the end
            // of the method instead of returning.
            when (appInfo.state) {
                -1 -> {
                    appProgressBar.visibility = View.GONE
                    applyLabel(
                       downString,
                        progress,
                        Color.parseColor("#ffffff")
                    )
                    setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                }
                0 -> {
                    appProgressBar.visibility = View.GONE
                    applyLabel(
                        "等待", progress,
                        Color.parseColor("#ffffff")
                    )
                    setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                }
                1 -> {
                    appProgressBar.visibility = View.GONE
                    applyLabel(
                        "暂停", progress,
                        Color.parseColor("#ffffff")
                    )
                    setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                }
                // Example: state 2 with progress 37 shows the bar at 37 and the label "37%".
                2 -> {
                    appProgressBar.visibility = View.VISIBLE
                    applyLabel("${appInfo.progress}%", progress,
                        Color.parseColor("#ffffff"))
                    setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                }
                // States 3 and 6 share one label and background.
                3, 6 -> {
                    appProgressBar.visibility = View.GONE
                    applyLabel(
                        "重试",
                        progress,
                        Color.parseColor("#ffffff")
                         )
                    setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                }
                // Unlike state 2, the bar stays visible here but the label is fixed text rather
                // than a percentage.
                4 -> {
                    appProgressBar.visibility = View.VISIBLE
                    applyLabel(
                        "继续",
                        progress,
                        Color.parseColor("#ffffff")
                         )
                    setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                }
                5 -> {
                    appProgressBar.visibility = View.GONE
                    applyLabel(
                        "安装", progress,
                        Color.parseColor("#ffffff")
                    )
                    setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                }
                7 ->{
                    appProgressBar.visibility = View.GONE
                    applyLabel(
                        "更新游戏",
                        progress,
                        Color.parseColor("#ffffff")
                    )
                    setBackgroundResource(R.drawable.bm_shape_bg_color_18c2d0_r22)
                }
                8 ->{
                    appProgressBar.visibility = View.GONE
                    applyLabel(
                        downString,
                        progress,
                        Color.parseColor("#ffffff")
                    )
                    setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                }
                9 -> {
                    appProgressBar.visibility = View.GONE
                    applyLabel(
                        "检验中",
                        progress,
                        Color.parseColor("#ffffff"))
                    setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                }
            }
        }
    }
}

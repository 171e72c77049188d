/*
 * Builds a custom title bar: every constructor inflates view_action_bar into this RelativeLayout
 * and caches its child views, and the setters then fill in or hide those views. Most setters
 * follow one rule: valid input sets the content and shows the view, while empty text, a 0 id or a
 * null drawable hides it with INVISIBLE, which keeps its space in the layout. Because the setters
 * use null-safe calls, a setter does nothing for a view the layout does not contain.
 */
package com.torvenix.pellanix.basecommons.view.actionbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.basecommons.R

/**
 * 自定义ActionBar
 */
class BamenActionBar : RelativeLayout {
    /**
     * JvmName moves the generated JVM getter to backBtnValue so it does not clash with the
     * explicit getBackBtn() below; rightBtn, middleTitle and rightTitle use the same approach.
     */
    @get:JvmName("backBtnValue")
    var backBtn: ImageButton? = null
        private set
    @get:JvmName("rightBtnValue")
    var rightBtn: ImageButton? = null
        private set
    var rightBtn2: ImageButton? = null
        private set
    private var leftTitle: TextView? = null
    @get:JvmName("middleTitleValue")
    var middleTitle: TextView? = null
        private set
    @get:JvmName("rightTitleValue")
    var rightTitle: TextView? = null
        private set

    /** The back button and the right title, for pages that read them through a call. */
    fun getBackBtn(): ImageButton? = backBtn

    fun getRightTitle(): TextView? = rightTitle

    fun getRightBtn(): ImageButton? = rightBtn

    fun getMiddleTitle(): TextView? = middleTitle

    /** The background colour and the back icon, for pages that set them as properties. */
    @set:JvmName("actionBarBackgroundColorValue")
    var actionBarBackgroundColor: String? = null
        set(value) {
            // The setter stores the string, then applies it through the String overload, whose JVM
            // name stays free because of this setter's JvmName. The Int overload does not touch
            // this field, so after a call to it the getter can return an older string.
            field = value
            setActionBarBackgroundColor(value)
        }

    @set:JvmName("backBtnResourceValue")
    var backBtnResource: Int = 0
        set(value) {
            // Stores the id, then setBackBtnResource shows the back button with that icon, or
            // hides it when the id is 0.
            field = value
            setBackBtnResource(value)
        }

    var checkBox: CheckBox? = null
        private set
    /**
     * The background setters paint this inner container, not this RelativeLayout itself.
     */
    var parentView: RelativeLayout? = null
        private set
    private var downloadIcon: ImageView? = null

    /**
     * 设置返回按钮图标
     */
    fun setBackBtnResource(@DrawableRes resourceId: Int) {
        if (resourceId != 0) {
            backBtn?.visibility = View.VISIBLE
            backBtn?.setImageResource(resourceId)
        } else {
            backBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置右侧CheckBox
     */
    fun setCheckBoxText(text: String?, colorResId: Int) {
        // Text and colour are applied only for non-empty text; otherwise the box is hidden and
        // keeps its old text. colorResId is resolved through ContextCompat.getColor, so it must
        // name a colour resource.
        if (!TextUtils.isEmpty(text)) {
            checkBox?.text = text
            checkBox?.setTextColor(ContextCompat.getColor(context, colorResId))
            checkBox?.visibility = View.VISIBLE
        }else {
            checkBox?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置是否有下载
     */
    fun setHasDownload(hasDownload :Boolean) {
        // Unlike the other setters this uses GONE, so a hidden download icon gives up its space.
        if (hasDownload) {
            downloadIcon?.visibility = View.VISIBLE
        } else {
            downloadIcon?.visibility = View.GONE
        }
    }

    /**
     * 设置左侧标题
     */
    fun setLeftTitle(title: String?, color: String?){
        // Both title and colour must be non-empty or the title is hidden; a non-empty colour must
        // still parse, since Color.parseColor throws IllegalArgumentException on a string such as
        // "red1".
        if (!TextUtils.isEmpty(title)&& !TextUtils.isEmpty(color)) {
            leftTitle?.text = title
            leftTitle?.setTextColor(Color.parseColor(color))
            leftTitle?.visibility = View.VISIBLE
        }else {
            leftTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置中间标题
     */
    fun setMiddleTitle(title: String?, colorResId: Int) {
        if (!TextUtils.isEmpty(title)) {
            middleTitle?.text = title
            middleTitle?.setTextColor(ContextCompat.getColor(context, colorResId))
            middleTitle?.visibility = View.VISIBLE
        }else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }
    fun setMiddleTitle(title: String?) {
        setMiddleTitle(title, R.color.color_000000)
    }

    fun setMiddleTitle(title: String?, color: String?) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(color)) {
            middleTitle?.text = title
            middleTitle?.setTextColor(Color.parseColor(color))
            middleTitle?.visibility = View.VISIBLE
        }else {
            middleTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * Only the resource id is checked here. color goes to Color.parseColor as is, so callers must pass
     * a readable color such as "#FF0000".
     */
    fun setMiddleTitle(@StringRes resId: Int, color: String?) {
        if (resId!=0) {
            middleTitle?.setText(resId)
            middleTitle?.setTextColor(Color.parseColor(color))
            middleTitle?.visibility = View.VISIBLE
        }else {
            middleTitle?.visibility = View.INVISIBLE
        }

    }

    /**
     * 设置右侧标题
     */
    fun setRightTitle(title: String?, colorResId: Int) {
        // setRightTitle(String?) below calls this with R.color.color_505050 as the default colour.
        if (!TextUtils.isEmpty(title)) {
            rightTitle?.text = title
            rightTitle?.setTextColor(ContextCompat.getColor(context, colorResId))
            rightTitle?.visibility = View.VISIBLE
        }else {
            rightTitle?.visibility = View.INVISIBLE
        }

    }

    fun setRightTitle(title: String?) {
        setRightTitle(title, R.color.color_505050)
    }


    fun setRightTitle(@StringRes stringResId: Int, color: String?) {
        // An id of 0 hides the title; color goes to Color.parseColor with no empty check, so it
        // must be a valid colour string.
        if (stringResId!=0) {
            rightTitle?.setText(stringResId)
            rightTitle?.setTextColor(Color.parseColor(color))
            rightTitle?.visibility = View.VISIBLE
        }else {
            rightTitle?.visibility = View.INVISIBLE
        }

    }
    /**
     * 设置右侧标题
     * visible 0显示 ；1隐藏
     */
    fun setRightTitleVisible(title: String?, colorResId: Int,visible :Int) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle?.text = title
            rightTitle?.setTextColor(ContextCompat.getColor(context, colorResId))
            // Text and colour are set even when the title stays hidden: visible = 0 gives VISIBLE,
            // while 1, or any other value such as 2, gives INVISIBLE.
            if (visible == 0){
                rightTitle?.visibility = View.VISIBLE
            } else {
                rightTitle?.visibility = View.INVISIBLE
            }
        }else {
            rightTitle?.visibility = View.INVISIBLE
        }

    }
    /**
     * 设置右侧图标按钮图标
     */
    fun setRightBtnResource(@DrawableRes resourceId: Int) {
        if (resourceId != 0) {
            rightBtn?.visibility = View.VISIBLE
            rightBtn?.setImageResource(resourceId)
        } else {
            rightBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置右侧图标按钮图标
     */
    fun setRightBtnResource(drawable: Drawable?) {
        if (drawable != null) {
            rightBtn?.visibility = View.VISIBLE
            rightBtn?.setImageDrawable(drawable)
        } else {
            rightBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置右侧图标按钮图标
     */
    fun setRightBtn2Resource(@DrawableRes resourceId: Int) {
        if (resourceId != 0) {
            rightBtn2?.visibility = View.VISIBLE
            rightBtn2?.setImageResource(resourceId)
        } else {
            rightBtn2?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置ActionBar的背景颜色
     */
    fun setActionBarBackgroundColor(color: Int){
        // The Int is a packed ARGB colour such as Color.WHITE, not a resource id.
        parentView?.let {
            it.background = ColorDrawable(color)
        }
    }
    /**
     * 设置ActionBar的背景颜色
     */
    fun setActionBarBackgroundColor(color: String?){
        parentView?.let {
            // color must be a string Color.parseColor accepts, for example "#RRGGBB" or "#AARRGGBB".
            it.background = ColorDrawable(Color.parseColor(color))
        }
    }

    /**
     * Only API 21 and later have RelativeLayout's four-argument constructor, hence RequiresApi;
     * the two-argument one is what XML inflation uses.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes){
        initView(context)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context){
        // With this as the root, the layout's contents are attached as children of this bar and
        // the bar itself is returned, so the lookups below search those children. The fields were
        // just set to null by their initialisers, so these lookups are what fill them.
        val view = View.inflate(context, R.layout.view_action_bar, this)
        backBtn = view.findViewById(R.id.id_ib_view_actionBar_back) // 返回按钮
        rightBtn = view.findViewById(R.id.id_tv_view_actionBar_rightBtn)
        rightBtn2 = view.findViewById(R.id.id_tv_view_actionBar_rightBtn2)
        leftTitle = view.findViewById(R.id.id_tv_view_actionBar_leftTitle)
        middleTitle = view.findViewById(R.id.id_tv_view_actionBar_middleTitle)
        rightTitle = view.findViewById(R.id.id_tv_view_actionBar_rightTitle)
        checkBox = view.findViewById(R.id.id_check_box_actionBar_rightCb)
        parentView = view.findViewById(R.id.id_rl_view_actionBar_container)
        downloadIcon = view.findViewById(R.id.id_iv_have_download)//下载
    }
}

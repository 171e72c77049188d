/*
 * Extension and top-level helpers that pages use to wire common view behaviour. They build
 * fragment adapters for ViewPager and ViewPager2 from a fixed list, add click listeners that drop
 * repeated taps, copy text to the clipboard with a toast, look up a theme colour, handle the
 * search key on an EditText and pick an icon and colour for a TextView by heat value. Every
 * debounced click helper ends in clickNoRepeat, which reads and writes the single top-level
 * lastClickTime, so all debounced views in the process share one time window.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.common.util.ToastUtils
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * Time in milliseconds of the last click that was let through, shared by every listener that
 * clickNoRepeat sets; 0 means no click has been accepted yet.
 */
var lastClickTime = 0L

/**
 * The adapter hands out the list's own Fragment objects instead of building new ones. It reads the
 * list on each call, so the list's size at that moment decides the page count.
 */
fun ViewPager2.initFragment(activity: FragmentActivity, fragments: List<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
    return this
}

/**
 * Same adapter as the overload above, but tied to the given fragment, so the pages are its child
 * fragments and follow its lifecycle.
 */
fun ViewPager2.initFragment(fragment: Fragment, fragments: List<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
    return this
}

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is moved to the resumed
 * state.
 */
fun ViewPager.initFragment(manager: FragmentManager, fragments: List<Fragment>): ViewPager {
    adapter = object : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = fragments.size
        override fun getItem(position: Int) = fragments[position]

        // An IllegalArgumentException thrown by the base class while it marks the current page is
        // printed and dropped; any other exception still propagates.
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            // 捕获 IllegalArgumentException，避免崩溃
            try {
                super.setPrimaryItem(container, position, obj)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        // Returning null means the adapter gives the pager no saved state for its pages.
        override fun saveState(): Parcelable? = null
    }
    return this
}

/**
 * @description 设置view可点击，并添加防重点击事件
 *
 * @param views
 * @param interval
 * @param onClick
 */
fun setNoRepeatClick(vararg views: View, interval: Long = 400L, onClick: (v: View) -> Unit) {
    views.forEach {
        // Each view gets its own listener, but all of them share lastClickTime, so a tap on one
        // blocks taps on the others for the interval.
        it.clickNoRepeat(interval, onClick = onClick)
    }
}

/**
 * Example with interval 400: a click at t=1000 runs onClick and stores 1000. A click at 1300 is
 * dropped (300 < 400) and leaves the stored time unchanged. A click at 1450 runs (450 ≥ 400). The
 * window is therefore measured from the last accepted click, not from the last tap.
 */
fun View.clickNoRepeat(interval: Long = 400L, onClick: (v: View) -> Unit) {
    setOnClickListener {
        val nowTime = System.currentTimeMillis()
        // The zero check lets the first click through, whatever the interval.
        if (lastClickTime != 0.toLong() && nowTime - lastClickTime < interval) {
            return@setOnClickListener
        }
        lastClickTime = nowTime
        onClick(it)
    }
}

/**
 * 复制地址到剪切板
 * @param context
 * @param msg
 */
fun copyToClipboard(context: Context, msg: String) {
    val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip is plain text with a null label, and it replaces the current clipboard content.
    cmb.setPrimaryClip(ClipData.newPlainText(null,msg))

    ToastUtils.showToast(BaseApplication.getAppContext(), "已复制")
}

@ColorInt
fun getThemeColor(context: Context, @AttrRes attr: Int): Int {
    // The attribute array has one element, so the resolved value sits at index 0; if the theme
    // does not set the attribute, 0xFFFAFAFA is returned.
    val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attr))
    val color = typedArray.getColor(0, 0xFFFAFAFA.toInt())//默认是白色#FAFAFA
    // The TypedArray is recycled only after the colour has been read from it.
    typedArray.recycle()
    return color
}

/**
 * 设置EditText搜索监听
 * @param onClick  搜索
 */
fun EditText.keyBoardSearch(onClick: () -> Unit) {
    // Returning false for any action other than search leaves that action to default handling; the
    // search action is always consumed.
    this.setOnEditorActionListener { _, actionId, _ ->
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            false
        } else if (text.isBlank()) {
            ToastUtils.showToast(BaseApplication.getAppContext(), "请输入关键字")
            true
        } else {
            onClick()
            true
        }
    }
}

fun TextView.setIconAndColorByHeatValue(heat: Int) {
    val icon: Drawable?
    val textColor: Int
    // Thresholds are checked from the top: a heat of 90 or more takes the first icon and colour,
    // 70 to 89 takes the second, and anything below 70, including negatives, takes the third.
    if (heat >= 90) {
        icon = ContextCompat.getDrawable(context, R.drawable.icon_file_temperature)
        textColor = ContextCompat.getColor(context, R.color.color_ff3b30)
    } else if (heat >= 70) {
        icon = ContextCompat.getDrawable(context, R.drawable.icon_temperature_70_90)
        textColor = ContextCompat.getColor(context, R.color.color_F67B29)
    } else {
        icon = ContextCompat.getDrawable(context, R.drawable.icon_temperature_0_70)
        textColor = ContextCompat.getColor(context, R.color.color_FFC700)
    }
    // setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set to its
    // minimum size first; a null drawable leaves the left slot empty.
    icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
    setCompoundDrawables(icon, null, null, null)
    setTextColor(textColor)
}

/**
 * The names under which the pages call the helpers above: each one does what the helper it
 * hands on to does.
 */
fun View.setClickNoRepeat(timeout: Long = 400L, onClick: (v: View) -> Unit) = clickNoRepeat(timeout, onClick)

/** For buttons, whose pages name the interval delayTime. */
fun TextView.setClickNoRepeat(delayTime: Long, onClick: (v: View) -> Unit) = clickNoRepeat(delayTime, onClick)

fun View.singleClick(interval: Long = 400L, onClick: (v: View) -> Unit) = clickNoRepeat(interval, onClick)

/**
 * Null entries in views are skipped instead of throwing.
 */
fun setNoRepeatClickAll(vararg views: View?, interval: Long = 400L, onClick: (v: View) -> Unit) {
    views.forEach { it?.clickNoRepeat(interval, onClick) }
}

fun ViewPager.initViewPagerWithManager(manager: FragmentManager, fragments: List<Fragment>): ViewPager =
    initFragment(manager, fragments)

/**
 * The JvmName keeps this from clashing on the JVM with the extension above, because both compile
 * to a static method that takes a ViewPager, a FragmentManager and a List.
 */
@JvmName("initViewPagerWithManagerOf")
fun initViewPagerWithManager(viewPager: ViewPager, manager: FragmentManager, fragments: List<Fragment>): ViewPager =
    viewPager.initFragment(manager, fragments)

fun ViewPager.setFragmentAdapter(manager: FragmentManager, fragments: List<Fragment>): ViewPager =
    initFragment(manager, fragments)

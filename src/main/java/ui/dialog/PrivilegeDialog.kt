/*
 * Shows VIP privileges as swipeable pages with a dot indicator in a full-width, title-less dialog.
 * The init block sets up the window, sets rootView as content, finds the child views and then
 * builds the pages, in that order, because bindPages needs the pager and indicator found by
 * bindViews. Only privileges whose jumpUrl equals one fixed value are kept, and show refuses to
 * open the dialog and shows a toast when none remain. showAt selects a page and then shows.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.common.util.ImageHelper
import app.common.util.ToastUtils
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean.UserVipPrivilegeVoEntity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.dialog.PrivilegedPagerAdapter
import com.torvenix.pellanix.usercenter.ui.widget.ScaleCircleNavigator
import java.util.ArrayList
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil

class PrivilegeDialog(// 上下文
    private val context: Context,
    privilege: List<UserVipPrivilegeVoEntity>
) : Dialog(context) {
    /**
     * Inflated with no parent when the dialog is constructed, before the init block runs.
     */
    val rootView : View = View.inflate(context, R.layout.dialog_privileged_info, null)//实例化dialog上使用的视图
    private var indicator: MagicIndicator? = null//闪光点指示器
    private var viewPager: ViewPager? = null
    private var pageAdapter: PrivilegedPagerAdapter? = null//dialog上显示的用户权益页面
    private var closeButton: ImageView? = null//关闭按钮
    private var currentIndex = 0//当前选择的位置
    /**
     * Property initialisers run in declaration order before the init block, so this list already
     * exists when bindPages adds to it.
     */
    private val privileges: MutableList<UserVipPrivilegeVoEntity> = ArrayList()//用户权益集合

    //设置显示的指定位置的权益
    fun showAt(position: Int) {
        currentIndex = position
        // The page is selected before show, so the dialog opens on it.
        viewPager?.currentItem = position
        show()//显示dialog
    }

    override fun show() {
        // Checks the filtered list, not the list passed to the constructor.
        if (privileges.size > 0) {//如果有权益数据
            super.show()//正常显示这个弹窗
        } else {
            ToastUtils.showToast(getContext(), "数据为空")//弹出提示
        }
    }

    //绑定左右滑动的权益页面
    private fun bindPages(allPrivileges: List<UserVipPrivilegeVoEntity>) {
        for (privilege in allPrivileges) {//遍历所有权益
            // The constant is on the left, so a null jumpUrl compares false instead of throwing.
            if ("bm://vip.privilege.open" == privilege.jumpUrl) {//筛选出跳转链接为该地址的权益
                privileges.add(privilege)
            }
        }
        pageAdapter = PrivilegedPagerAdapter()//权益适配器
        var index = 0
        for (privilege in privileges) {
            val item = View.inflate(context, R.layout.dialog_view_page_privileged, null)//列表中每项子条目对应的视图
            val ivLogo = item.findViewById<ImageView>(R.id.iv_privileged_pic)//权益图片
            val tvTitle = item.findViewById<TextView>(R.id.tv_privileged_title)//权益名称
            val tvContent = item.findViewById<TextView>(R.id.tv_privileged_content)//权益介绍
            val llRoot = item.findViewById<View>(R.id.ll_item_bg)//子条目的背景色

            // Backgrounds cycle every five pages, e.g. page 0 uses info1, page 5 uses info1 again
            // and page 7 uses info3.
            when (index % 5) {//生成子条目时，需要对应交替使用对应颜色的背景
                0 -> llRoot.setBackgroundResource(R.drawable.bg_privileged_info1)
                1 -> llRoot.setBackgroundResource(R.drawable.bg_privileged_info2)
                2 -> llRoot.setBackgroundResource(R.drawable.bg_privileged_info3)
                3 -> llRoot.setBackgroundResource(R.drawable.bg_privileged_info4)
                else -> llRoot.setBackgroundResource(R.drawable.bg_privileged_info5)
            }
            ImageHelper.loadImageAltSized(context, privilege.detailsImage, ivLogo, -1)
            tvTitle.text = privilege.privilegeName
            tvContent.text = privilege.introduce
            pageAdapter!!.addPage(item)
            index++
        }
        viewPager?.adapter = pageAdapter//设置权益页面适配器
        val navigator = ScaleCircleNavigator(getContext())//创建圆形的导航栏（效果生成的是闪光点）
        navigator.setLineSelectWidth(12)  //设置当前选中的圆点的长度
        navigator.setRadius(6) //设置圆点的半径
        navigator.setLineNormalWidth(6) //设置未选中的圆点的宽度
        // The dot count matches the filtered list, which is also the number of pages added above.
        navigator.setViewPagerCount(privileges.size) //设置圆点（子条目）的数量
        navigator.setSelectColor(Color.WHITE) //设置选中的颜色（选中的圆点）
        navigator.setNormalColor(0x66D8D8D8) //设置未选中的颜色（为选中的圆点）
        indicator?.navigator = navigator//把圆形的导航栏设置给指示器
        // The cast requires the indicator to sit in a RelativeLayout; a null indicator or another
        // parent type throws here.
        val layoutParams = indicator?.layoutParams as RelativeLayout.LayoutParams//获取指示器的布局属性
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)//添加底部显示
        layoutParams.setMargins(0, 0, 0, UIUtil.dip2px(context, 16.0))//设置指示器的底部外间距为16dp
        indicator?.layoutParams = layoutParams//把布局参数设置给指示点的布局属性
        ViewPagerHelper.bind(indicator, viewPager)//导航栏和列表适配器自动进行联动处理
    }

    private fun bindCloseButton() {
        closeButton?.setOnClickListener{//设置关闭按钮的点击事件
            dismiss()//关闭弹窗
        }
    }


    private fun bindViews(rootView: View?) {
        // Touches outside the dialog do not dismiss it; only the close button does that from this
        // class.
        setCanceledOnTouchOutside(false)//设置弹窗以外的界面不响应销毁弹窗的事件
        indicator = rootView!!.findViewById(R.id.indicator)
        viewPager = rootView.findViewById(R.id.viewPager)
        closeButton = rootView.findViewById(R.id.iv_close)
    }

    init {
        // Window setup comes before setContentView because requestWindowFeature must be called
        // before content is set, or Android throws.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//设置弹窗的背景色
        requestWindowFeature(Window.FEATURE_NO_TITLE)//设置这个弹窗没有标题
        val layoutParams = window?.attributes//获取当前弹窗的宽高属性
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT//设置其宽为填充整个窗口
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT//设置高为填充自己的视图的宽度
        window?.attributes = layoutParams//把新的宽高属性设置给当前的弹窗
        rootView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )//设置视图的宽高属性
        setContentView(rootView)//把rootView 作为弹窗的显示内容
        bindViews(rootView)//绑定界面上子控件的数据
        bindCloseButton()//绑定关闭按钮的事件
        // Runs last because it uses the pager and indicator found by bindViews.
        bindPages(privilege)//绑定用户权益里面的数据
    }
}

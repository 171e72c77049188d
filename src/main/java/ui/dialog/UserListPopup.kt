/*
 * Shows saved accounts from SimpleUserCache in a dropdown list below a view and reports the tapped
 * account through listener. Each call to show builds a new popup and adapter and reloads users;
 * the two click callbacks then change that list and the cache. When the cache holds no accounts,
 * one default SimpleUser is listed as a placeholder, and rows with an empty username are ignored
 * on click.
 */
package ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.SimpleUserCache
import modules.app.common.support.check.AppPackageChecker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmUserAdapter
import java.util.ArrayList

class UserListPopup(// 上下文
        private val context: Context) : OnItemClickListener, OnItemChildClickListener {
    private var recyclerView: RecyclerView? = null//可回收滚动的视图
    private var adapter: BmUserAdapter? = null//用户列表适配器
    private var popup: PopupWindow? = null//列表弹窗
    private var users: MutableList<SimpleUser>? = null//用户集合
    /**
     * Optional; when null, a tap still closes the popup but reports nothing.
     */
    var listener: OnUserSelectedListener? = null//事件监听器

    //显示当前弹窗
    fun show(v: View?) {
        val view = LayoutInflater.from(context).inflate(R.layout.pup_bm_user, null)//实例化弹窗对应的视图
        recyclerView = view.findViewById(R.id.recycler_view)
        popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)//创建弹窗
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = manager//设置视图的布局管理方式
        users = SimpleUserCache.getSavedUsers()//获取数据
        // Guarantees at least one row so the popup never opens empty.
        if (users == null || users!!.size == 0) {//如果用户集合为空的时候，
            users = ArrayList()
            users!!.add(SimpleUser())
        }
        adapter =//创建列表适配器实例
            BmUserAdapter(users)
        recyclerView?.adapter = adapter//把适配器设置给列表接受者。
        popup?.setBackgroundDrawable(ColorDrawable())//设置弹窗背景
        // Outside touches dismiss the popup; together with the focusable flag, the popup takes
        // input while it is shown.
        popup?.isOutsideTouchable = true//设置支持外点触摸，也就是说当弹窗显示的时候，点击除了该弹窗以外的地方弹窗会自动消失
        popup?.isTouchable = true //设置支持触摸功能
        popup?.isFocusable = true
        popup?.showAsDropDown(v, 0, 0)//弹窗位于控件下方弹出
        // Listeners are attached after showing, which still works because rows can only be tapped
        // later.
        adapter?.setOnItemClickListener(this)//设置条目点击事件
        adapter?.setOnItemChildClickListener(this)//设置子控件点击事件
        // Without registering this id, taps on the clear button would not reach onItemChildClick.
        adapter?.addChildClickViewIds(R.id.ib_user_clear)
    }

    //子控件点击事件
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ib_user_clear -> {                 //清除操作按钮
                // Ignores positions past the end of the adapter data, such as a tap that arrives
                // after the last row was removed.
                if (position >= (this.adapter?.data?.size ?: 0)) return
                val user = this.adapter?.data?.get(position)
                // Accounts reported as in use are left untouched, so the tap has no effect.
                if (!AppPackageChecker.isAccountInUse(user)) {//账号未被占用时方可删除
                    // The account is removed from the cache by username and from the in-memory
                    // list by position.
                    SimpleUserCache.removeUser(user?.username)//删除对应账号
                    users?.removeAt(position)//删除集合中的对应子条目数据
                    if (users != null && users!!.size > 0) {
                        this.adapter?.notifyDataSetChanged()//如果子条目还有便更新adapter
                    } else {
                        // Removing the last account closes the popup instead of showing an empty
                        // list; the next show reloads from the cache.
                        popup?.dismiss()//如果子条目没了则关闭弹窗
                    }
                }
            }
        }
    }

    //列表条目点击
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val user = this.adapter?.data?.get(position)
        // Rows with a null or empty username neither notify the listener nor close the popup.
        if (TextUtils.isEmpty(user?.username)) return
        if (listener != null) listener!!.onUserSelected(user)//当点击子条目时，传递一个选择的对应用户数据给别项目使用
        popup?.dismiss()//并关闭弹窗
    }

    //用户已经选择好的回调接口
    interface OnUserSelectedListener {
        fun onUserSelected(user: SimpleUser?)
    }
}

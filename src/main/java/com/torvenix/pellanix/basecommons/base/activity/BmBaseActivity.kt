/*
 * Base for data-bound activities. It binds the layout through DataBinding, reports page start and
 * end for statistics, sizes the screen with AndroidAutoSize and owns a single reusable progress
 * dialog. onCreate runs in a fixed order: initViewModel, then the status bar and content binding,
 * then initView, loadData and observe. Subclasses can therefore rely on view models existing when
 * binding variables are set, and on views existing before data loads. The progress dialog is built
 * on first show, reused by later shows, and cleared on dismiss or destroy.
 */
package com.torvenix.pellanix.basecommons.base.activity

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.swipepanel.SwipePanel
import com.torvenix.pellanix.basecommons.R
import app.core.common.base.config.DataBindingConfig
import app.modules.common.ui.util.StatusBarUtils
import app.common.util.DensityUtils
import app.common.util.EventReporter
import app.dialog.DialogFactory
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Activity基类
 * ViewDataBinding 就是DataBingding生成的布局绑定实现类
 * 封装 BaseActivity 支持了 DataBingding
 */
abstract class BmBaseActivity<T : ViewDataBinding> : AppCompatActivity(), CustomAdapt {

    private var mProgressDialog: Dialog? = null

    var activityProvider: ViewModelProvider? = null
    /**
     * The JVM getter is renamed so it does not clash with the explicit getBinding below.
     */
    @get:JvmName("getBindingValue")
    var binding: T? = null

    /** The page's binding, for pages that read it through a call. */
    fun getBinding(): T? = binding
    private var dataBindingConfig: DataBindingConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View models are created first so that getDataBindingConfig, called later, can refer to
        // them.
        initViewModel()
        val layoutId = getLayoutId()
        // A null layout id skips the status bar and the binding and leaves binding null, but
        // initView and the steps after it still run.
        if (layoutId != null) {
            setStatusColor()
            val binding = DataBindingUtil.setContentView<T>(this, layoutId)
            binding.lifecycleOwner = this
            this.dataBindingConfig = getDataBindingConfig()
            // Each variable of the config is copied by index into the binding. With no config, no
            // variables are set.
            dataBindingConfig?.run {
                val size = variables.size()
                for (i in 0 until size) {
                    binding.setVariable(variables.keyAt(i), variables.valueAt(i))
                }
            }
            this.binding = binding
        }
        initView()
        loadData()
        observe()
    }

    /***
     * 供子类 重写 进行 vm创建
     */
    open fun initViewModel() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a showing dialog from outliving its activity.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Both reports use getClassName, so a page's start and end share one name.
        EventReporter.onPageEnd(this, getClassName())
    }

    override fun onResume() {
        super.onResume()
        EventReporter.onPageStart(this, getClassName())
    }

    /**
     * AndroidAutoSize scales against width in portrait and against height otherwise, with 360 dp
     * as the design size below.
     */
    override fun isBaseOnWidth(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun getSizeInDp(): Float {
        return 360f
    }

    /**
     * 统计分析的类名
     */
    abstract fun getClassName(): String?

    /**
     * 获取页面的布局Id
     */
    abstract fun getLayoutId(): Int?

    /**
     * 初始化布局View
     */
    abstract fun initView()

    /**
     * 加载数据
     */

    abstract fun loadData()

    /**
     * 一些ViewModel的事件回调会在这里进行统一的操作
     */
    open fun observe() {

    }

    open fun getDataBindingConfig(): DataBindingConfig? {
        return null
    }

    /**
     * 设置状态栏颜色
     */
    open fun setStatusColor() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, 0)
        StatusBarUtils.setStatusBarLightMode(this, true)
    }

    /**
     * 获取 ViewModel
     *
     * @param modelClass ViewModel对应的Class
     * @return ViewModel
     */
    open fun <VM : ViewModel> getActivityViewModel(modelClass: Class<VM>): VM? {
        // The provider is created on first use and scoped to this activity, so repeated calls with
        // one class return the same view model.
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider?.get(modelClass)
    }

    open fun showProgressDialog(tips: String?) {
        // The tips text is used only when the dialog is built, so while an earlier dialog still
        // exists a new tips text is not applied.
        if (this.mProgressDialog == null) {
            this.mProgressDialog = DialogFactory.createProgressDialog(this, tips).create()
        }
        mProgressDialog?.setCancelable(false)
        mProgressDialog?.setCanceledOnTouchOutside(false)
        // Showing a dialog on a finishing activity is skipped.
        if (!isFinishing) {
            mProgressDialog?.show()
        }
    }

    /**
     * This works like the version above, but the caller chooses whether back presses and outside
     * touches dismiss it.
     */
    open fun showProgressDialog(tips: String?, cancelable: Boolean) {
        if (this.mProgressDialog == null) {
            this.mProgressDialog = DialogFactory.createProgressDialog(this, tips).create()
        }
        mProgressDialog?.setCancelable(cancelable)
        mProgressDialog?.setCanceledOnTouchOutside(cancelable)
        if (!isFinishing) {
            mProgressDialog?.show()
        }
    }

    open fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog?.dismiss()
            // Clearing the field makes the next show build a fresh dialog with its own tips.
            mProgressDialog = null
        }
    }

    open fun onBackView() {
        // Edge swipes 15 dp wide are added on both sides, and a full swipe from either edge
        // finishes the activity and closes the panel.
        val swipePanel = SwipePanel(this)
        swipePanel.setLeftEdgeSize(DensityUtils.dp2px(this, 15.0f))
        swipePanel.setLeftDrawable(R.drawable.logo)
        swipePanel.setRightEnabled(true)
        swipePanel.setRightEdgeSize(DensityUtils.dp2px(this, 15.0f))
        swipePanel.setRightDrawable(R.drawable.logo)
        swipePanel.wrapView(findViewById(R.id.content))
        swipePanel.setOnFullSwipeListener { gravity ->
            finish()
            swipePanel.close(gravity)
        }
    }
}

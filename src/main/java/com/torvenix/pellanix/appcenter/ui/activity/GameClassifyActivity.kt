/*
 * Shows a category screen whose list comes from GameClassifyVM and whose page code and title come
 * from the launching intent's "pageCode" and "title" extras. One GameClassifyFragment is stacked
 * into ll_game_classify for each entry of the first template's data. LoadSir wraps contentLayout
 * to switch between loading, error, timeout, empty and success states, and a retry shows loading
 * and requests the list again. The action bar's right title opens RealAuthenticationPostDialog,
 * and its OK result is routed by a per-user preference.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityGameClassifyBinding
import com.torvenix.pellanix.appcenter.ui.fragment.GameClassifyFragment
import com.torvenix.pellanix.appcenter.vm.GameClassifyVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import app.core.common.data.check.AppCheckHelpers
import app.prefs.ApiRequests
import app.prefs.UserManager
import app.common.util.AppInfoUtils
import app.common.util.EventReporter
import app.common.util.RouteNavigator
import app.common.base.utils.page.EmptyPageHelper

@Route(path = "/appCenter/GameClassifyActivity")
class GameClassifyActivity : BmBaseActivity<ActivityGameClassifyBinding>() {
    /**
     * Set in initView through getActivityViewModel, and every use goes through a safe call.
     */
    private var viewModel: GameClassifyVM? = null

    private var loadService: LoadService<*>? = null

    /**
     * Read from the "pageCode" extra; when it is null, refresh requests
     * "multi-tab-game-classification" instead.
     */
    private var pageCode: String? = null

    private var title: String? = null

    /**
     * Returns the title extra, so it stays null until initView runs or when the extra is missing.
     */
    override fun getClassName() = title

    override fun getLayoutId() = R.layout.activity_game_classify

    override fun initView() {
        viewModel = getActivityViewModel(GameClassifyVM::class.java)
        // The extras must be read before initActionBar and refresh, because those use title and
        // pageCode. onLoadOnClick must also run before refresh, so loadService exists when the
        // observer reports a state.
        pageCode = intent.getStringExtra("pageCode")
        title = intent.getStringExtra("title")
        initActionBar()
        onLoadOnClick()
        refresh()

        //判断是否已答过题
        val isExamStr = ApiRequests.Prefs.getInstance(this)
            ?.getPrefString("vow_is_exam" + UserManager.currentUser()?.userId) ?: ""
        // isExam is sent only when no value is stored under "vow_is_exam" plus the user id and the
        // current user has a non-empty access token. With no user, the key ends in the text
        // "null".
        if (TextUtils.isEmpty(isExamStr)) {
            if (!TextUtils.isEmpty(UserManager.currentUser()?.accessToken)) {
                val parameter: MutableMap<String, Any> = HashMap()
                parameter["token"] = UserManager.currentUser()?.token ?: ""
                parameter["state"] = 1
                parameter["platform_id"] = 1
                parameter["statistics_no"] = AppInfoUtils.getStatisticsNo(this@GameClassifyActivity)
                viewModel?.isExam(parameter)
            }
        }
    }

    override fun loadData() {

    }

    private fun initActionBar() {
        binding?.actionBar?.run {
            setMiddleTitle(title, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener {
                finish()
            }
            setRightTitle(getString(R.string.vow))
            rightTitle?.setOnClickListener {
                //打开实名认证弹窗
                val intent =
                    Intent(this@GameClassifyActivity, RealAuthenticationPostDialog::class.java)
                intent.putExtra("moduleCode", "community_real_name_type")
                startActivityForResult(intent, 5002)
            }
        }
    }

    /**
     * 加载监听
     */
    private fun onLoadOnClick() {
        // The lambda is LoadSir's reload callback: it switches to the loading view and calls
        // refresh again.
        loadService = LoadSir.getDefault()
            .register(binding?.contentLayout) {
                loadService?.showCallback(LoadingCallback::class.java)
                refresh()
            }
    }

    private fun refresh() {
        viewModel?.categoryList(pageCode ?: "multi-tab-game-classification")
            ?.observe(this, Observer {
                // A null result or empty templates is shown as ErrorCallback when the network is
                // available, and as TimeoutCallback otherwise.
                if (it == null || AppCheckHelpers.isEmpty(it.templates)) {
                    if (BmNetWorkUtils.isNetworkAvailable) {
                        loadService?.showCallback(ErrorCallback::class.java)
                    } else {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    }
                } else {
                    // Only the first template's data is used. For example, three entries create
                    // three fragments, added in order to ll_game_classify within a single
                    // transaction.
                    if (AppCheckHelpers.isNotEmpty(it.templates?.get(0)?.data)) {
                        loadService?.showSuccess()
                        //子集合
                        val data = it.templates?.get(0)?.data
                        supportFragmentManager.beginTransaction().apply {
                            data?.let {
                                val count = data.size
                                for (i in 0 until count) {
                                    val fragment = GameClassifyFragment.newInstance(data[i])
                                    this.add(R.id.ll_game_classify, fragment)
                                }
                            }
                            // The commit still goes through after the activity's state has been
                            // saved, but that change is not kept if the state is later restored.
                            commitAllowingStateLoss()
                        }
                    } else {
                        // The templates exist, but the first one has no data, so the empty page is
                        // shown with the no-classification text.
                        EmptyPageHelper.show(
                            loadService,
                            getString(R.string.no_classification),
                            R.drawable.no_data_page
                        )
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 5002 matches the request code used when the right title opens the dialog, and only
        // RESULT_OK is handled.
        if (requestCode == 5002 && resultCode == Activity.RESULT_OK) {
            //判断是否已答过题，未答过则跳转答题页面，答过题直接跳转守约活动页面
            val isExamStr = ApiRequests.Prefs.getInstance(this)
                .getPrefString("vow_is_exam" + UserManager.currentUser()?.userId)
            // With no stored value, the user goes to WebViewActivity with type "vow". Otherwise
            // BmVowActivity opens, and an event is tracked with the classification and vow
            // strings.
            if (TextUtils.isEmpty(isExamStr)) {
                val bundle = Bundle()
                bundle.putString("type", "vow")
                RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
            } else {
                RouteNavigator.navigate("/forum/BmVowActivity")
                EventReporter.EventTracker.trackEvent(
                    this,
                    getString(R.string.game_classification),
                    getString(R.string.vow)
                )
            }
        }
    }
}

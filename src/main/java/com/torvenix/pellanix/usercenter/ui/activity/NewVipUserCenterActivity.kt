/*
 * Runs a VIP center screen that shows a four-column grid of membership privileges and a list of
 * monthly achievements, each filled from LiveData on its own view model. Every resume and every
 * LoadSir reload call refreshData, which shows the loading state and asks both view models to
 * fetch again. The observers in observe() then rebuild the adapter contents, and the achievement
 * observer sets the load state to success, error or timeout. The privilege payload also rebuilds
 * the PrivilegeDialog that grid taps open, so that dialog exists only after the first privilege
 * load.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.basecommons.viewmodel.VipAllPrivilegeViewModel
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmAchievementPrivilegeSectionAdapter
import com.torvenix.pellanix.usercenter.adapter.BmNewVipPrivilegeSectionAdapter
import com.torvenix.pellanix.usercenter.bean.AchievementPrivilegeSection
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.pellanix.usercenter.bean.VipCenterSection
import com.torvenix.pellanix.usercenter.databinding.ActivityNewVipUserCenterBinding
import com.torvenix.pellanix.usercenter.vm.VipCenterVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.core.common.base.config.DataBindingConfig
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.UserManager
import app.shared.base.binding.BindingKeys
import ui.dialog.PrivilegeDialog
import app.modules.common.ui.util.StatusBarUtils

@Route(path = "/userCenter/NewVipUserCenterActivity")
class NewVipUserCenterActivity : BmBaseActivity<ActivityNewVipUserCenterBinding>(),
    OnItemChildClickListener, OnItemClickListener {

    /**
     * Both view models are scoped to this activity, so they outlive configuration changes while
     * the activity is alive.
     */
    private val vipCenterViewModel: VipCenterVM by viewModels()
    private val vipAllPrivilegeViewModel: VipAllPrivilegeViewModel by viewModels()

    /**
     * Stays null until a privilege payload carries userVipPrivilegeVo, and is replaced by a new
     * instance on each such payload.
     */
    private var privilegeDialog: PrivilegeDialog? = null

    /**
     * Assigned in initView when nestedView is registered with LoadSir, so calls made before that
     * through the safe call do nothing.
     */
    private var loadService: LoadService<*>? = null

    /**
     * Both adapters are created once and kept, and their data is swapped with setNewInstance on
     * each load.
     */
    private val vipPrivilegeAdapter = BmNewVipPrivilegeSectionAdapter()
    private val achievementAdapter = BmAchievementPrivilegeSectionAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_new_vip_user_center
    }

    override fun getClassName(): String {
        return getString(R.string.vip_center)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        // The same VipCenterVM instance is both the config's view model and the binding variable
        // under BindingKeys.VM.
        return DataBindingConfig(getLayoutId(), vipCenterViewModel).apply {
            addBindingParam(BindingKeys.VM, vipCenterViewModel)
        }
    }

    override fun initView() {
        // Applies the translucent status bar only on API level 23 and above.
        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtils.setTranslucentStatusBar(this, 0, 0)
        }

        initPrivilegeRecycler()
        initAchievementRecycler()

        // LoadSir invokes this lambda when a callback view such as the error or timeout page asks
        // to reload, which reruns the same fetch as onResume.
        loadService = LoadSir.getDefault().register(binding?.nestedView) {
            refreshData()
        }
        refreshAvatar()

        // setClickNoRepeat is given a 1000 ms interval, and the recharge dialog comes from the
        // shared privilege view model.
        binding?.becomeVipButton?.setClickNoRepeat(1000L) {
            vipAllPrivilegeViewModel.showRechargeDialog(this)
        }
    }

    private fun initAchievementRecycler() {
        binding?.achievementList?.apply {
            layoutManager = LinearLayoutManager(this@NewVipUserCenterActivity)
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            adapter = achievementAdapter
        }
        // Taps on these three child views reach onItemChildClick, and the row body itself has no
        // click handling.
        achievementAdapter.addChildClickViewIds(
            R.id.iv_doubt,
            R.id.iv_leading_the_way,
            R.id.tv_check_the_details
        )
        achievementAdapter.setOnItemChildClickListener(this)
    }

    private fun initPrivilegeRecycler() {
        binding?.privilegeList?.apply {
            // Four columns, and the header section built by buildVipSections is the first item of
            // this grid.
            layoutManager = GridLayoutManager(this@NewVipUserCenterActivity, 4)
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            adapter = vipPrivilegeAdapter
        }
        vipPrivilegeAdapter.setOnItemClickListener(this)
    }

    /**
     * Left empty because fetching is started from onResume and from the LoadSir reload callback.
     */
    override fun loadData() {
        // no-op
    }

    override fun observe() {
        // A null payload is ignored and leaves the previous grid and dialog in place, and each of
        // the three parts below is applied only when it is present.
        vipAllPrivilegeViewModel.privilegeLiveData.observe(this) { privilegeBean: VipPricilegeBean? ->
            if (privilegeBean == null) return@observe

            privilegeBean.userExtend?.let { vipCenterViewModel.updateVipValue(it) }

            privilegeBean.userVipLevels?.let { levels ->
                val level = vipAllPrivilegeViewModel.currentVipLevel
                // currentVipLevel is read when the payload arrives, so the upgrade info uses
                // whatever level the view model holds at that moment.
                vipCenterViewModel.updateUpgradeInfo(levels, level)
            }

            privilegeBean.userVipPrivilegeVo?.let { present ->
                privilegeDialog = PrivilegeDialog(this, present)
                vipPrivilegeAdapter.setNewInstance(
                    buildVipSections(present, vipAllPrivilegeViewModel.currentVipLevel).toMutableList()
                )
            }
        }

        // showSuccess runs first on every emission, and the error branch below then replaces it
        // with an error or timeout page.
        vipCenterViewModel.getLeadingTheWayLiveData().observe(this) { entity: LeadingTheWayEntity? ->
            loadService?.showSuccess()

            binding?.let { binding ->
                if (AppCheckHelpers.check(entity)) {
                    binding.achievementList.visibility = View.GONE
                    if (BmNetWorkUtils.isNetworkAvailable()) {
                        loadService?.showCallback(ErrorCallback::class.java)
                    } else {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    }
                } else {
                    binding.achievementList.visibility = View.VISIBLE
                    // Elvis binds tighter than the comparison, so a null vipLevel becomes -1.
                    // Levels null, -1 or 0 keep the become-VIP button visible, while level 3 hides
                    // it.
                    if (entity?.vipLevel ?: -1 > 0) {
                        binding.becomeVipButton.visibility = View.GONE
                    } else {
                        binding.becomeVipButton.visibility = View.VISIBLE
                    }

                    // A null or empty achievement list leaves the adapter's previous sections
                    // untouched.
                    entity?.monthlyAchievement
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { monthlyAchievement ->
                            achievementAdapter.setNewInstance(
                                buildAchievementSections(monthlyAchievement).toMutableList()
                            )
                        }
                }
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Any other child id does nothing.
        when (view.id) {
            R.id.iv_leading_the_way -> RouteNavigator.navigate("/userCenter/LeadingTheWayActivity")
            R.id.tv_check_the_details -> {
                JumpRouter.jump(
                    this,
                    AppConstants.ACHIEVEMENT_DETAILS_PAGE,
                    null
                )
            }

            R.id.iv_doubt -> {
                // A section without an entity or introduction yields an empty message instead of
                // null.
                val content =
                    achievementAdapter.getItem(position).entity?.introduction.orEmpty()
                DialogFactory
                    .createDialog(
                        this,
                        getString(R.string.warm_prompt),
                        content,
                        getString(R.string.well),
                        DoubtDialogClickListener()
                    )
                    .show()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position counts the header section at index 0.
        val section = vipPrivilegeAdapter.getItem(position)
        vipCenterViewModel.vipPrivilegeSectionItemClick(
            this,
            section,
            {
                // Opens nothing while the dialog is already up; before the first privilege load
                // privilegeDialog is null and nothing opens.
                if (privilegeDialog?.isShowing != true) {
                    // The dialog's index skips the header: tapping grid position 3 shows privilege
                    // index 2, the third entry of userVipPrivilegeVo.
                    privilegeDialog?.showAt(position - 1)
                }
            },
            {
                // The second callback only redraws the tapped cell.
                vipPrivilegeAdapter.notifyItemChanged(position)
            }
        )
    }

    private fun refreshAvatar() {
        binding?.headLayout?.avatarImage?.let { avatarImage ->
            val userInfo = UserManager.getUserInfo()
            // A logged-in user with an avatar URL gets that image, one without a URL gets the
            // fallback avatar, and a logged-out user gets the not-logged-in drawable.
            if (userInfo?.isLogin() == true) {
                if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
                    ImageHelper.loadImageAltSized(
                        this,
                        userInfo.getAvatarUrl(),
                        avatarImage,
                        R.drawable.weidenglu_touxiang
                    )
                } else {
                    ImageHelper.loadImage(this, userInfo.getFallbackAvatar(), avatarImage)
                }
            } else {
                avatarImage.setImageResource(R.drawable.weidenglu_touxiang)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after initView, so leaving and returning
        // to the screen refetches both data sets.
        refreshData()
    }

    private fun refreshData() {
        // The loading page is shown before the requests, and the achievement observer later
        // replaces it with success, error or timeout.
        loadService?.showCallback(LoadingCallback::class.java)
        vipAllPrivilegeViewModel.loadAllPrivilege()
        vipCenterViewModel.achievementTaskList()
    }

    private fun buildVipSections(
        items: List<VipPricilegeBean.UserVipPrivilegeVoEntity>,
        vipLevel: Int
    ): MutableList<VipCenterSection> {
        val list = mutableListOf<VipCenterSection>()
        // The header goes first, so privilege item i sits at adapter position i + 1, which is the
        // offset onItemClick undoes with position - 1.
        list.add(VipCenterSection(true, "会员特权", false))
        items.forEach { item ->
            item.currentLevel = vipLevel
            list.add(VipCenterSection(item))
        }
        return list
    }

    private fun buildAchievementSections(
        items: List<MonthlyAchievementEntity>
    ): MutableList<AchievementPrivilegeSection> {
        val list = mutableListOf<AchievementPrivilegeSection>()
        // Same header-first layout as the privilege list, which puts the first achievement at
        // adapter position 1.
        list.add(AchievementPrivilegeSection(true, "成就特权", false))
        items.forEach { item ->
            list.add(AchievementPrivilegeSection(item))
        }
        return list
    }

    /**
     * Declared as a plain nested class, so it holds no reference to the activity.
     */
    class DoubtDialogClickListener : CommonDialog.DialogClickListener {

        override fun onViewClick(dialog: CommonDialog?, which: Int) {
            // Only BUTTON_POSITIVE dismisses the dialog; every other code is ignored.
            when (which) {
                CommonDialog.BUTTON_POSITIVE -> {
                    dialog?.dismiss()
                }
            }
        }
    }
}

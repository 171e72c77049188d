/*
 * Hosts one account-editing screen, chosen by an int flag that the launching intent stores under
 * "fragment_flag". initView reads that flag and passes it to showFragment. showFragment places the
 * matching fragment into the container in a new transaction. With flagNone or an unmatched value,
 * the transaction commits with no operation and the container stays empty. The action bar is
 * exposed through bamenActionBar, and its middle title text also serves as the class name.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import androidx.fragment.app.FragmentTransaction
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityUpdateUserInfoBinding
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateEmailFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateNicknameFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdatePasswordFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateSexFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateTelFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateTelTwoFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateUsernameFragment

/**
 * Description：更新用户信息
 */
class UpdateUserInfoActivity : BmBaseActivity<ActivityUpdateUserInfoBinding>() {

    /**
     * Holds only the most recent transaction; it is reassigned on every showFragment call.
     */
    private var fragmentTransaction: FragmentTransaction? = null
    private var fragmentFlag = 0

    /**
     * Callers put one of these values under fragmentFlagKey. Values 1 to 7 each select exactly one
     * fragment in showFragment.
     */
    interface FragmentFlags {

        companion object {

            const val fragmentFlagKey = "fragment_flag"
            const val flagNone = 0
            const val flagTelTwo = 1
            const val flagEmail = 2
            const val flagPassword = 3
            const val flagUsername = 4
            const val flagNickname = 5
            const val flagSex = 6
            const val flagTel = 7
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_update_user_info
    }

    override fun initView() {
        // If the extra is absent, the flag defaults to flagNone and no fragment is shown.
        fragmentFlag = intent.getIntExtra(FragmentFlags.fragmentFlagKey, FragmentFlags.flagNone)
        showFragment(fragmentFlag)
    }

    override fun loadData() {}

    /*各种需要的Fragment展示*/
    private fun showFragment(fragmentFlag: Int) {
        // Each call starts a fresh transaction. Because it uses replace and adds nothing to the
        // back stack, a repeat call swaps the container's content instead of stacking screens.
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.let {
            when (fragmentFlag) {
                FragmentFlags.flagTelTwo -> it.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateTelTwoFragment.newInstance())
                FragmentFlags.flagEmail -> it.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateEmailFragment.newInstance())
                FragmentFlags.flagPassword -> it.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdatePasswordFragment.newInstance())
                FragmentFlags.flagUsername -> it.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateUsernameFragment.newInstance())
                FragmentFlags.flagNickname -> it.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateNicknameFragment.newInstance())
                FragmentFlags.flagSex -> it.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateSexFragment.newInstance())
                FragmentFlags.flagTel -> it.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateTelFragment.newInstance())
            }
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost that the change may be lost if the activity is restored.
            it.commitAllowingStateLoss()
        }
    }

    /**
     * The getter reads binding on every access, so it returns null while binding is unset.
     */
    val bamenActionBar: BamenActionBar?
        get() = binding?.actionBar

    override fun getClassName(): String {
        // The name is read from the action bar's middle title at call time, so it reflects
        // whatever title is set then.
        return binding?.actionBar?.middleTitle?.text.toString()
    }
}

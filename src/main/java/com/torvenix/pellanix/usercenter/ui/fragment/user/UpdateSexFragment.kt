/*
 * Lets the user choose male or female and saves that choice. lazyInit preselects a radio from the
 * cached user's sex, where "1" selects male and "0" selects female. It also keeps one check-mark
 * drawable on whichever radio is checked, and sets up the host activity's action bar so that back
 * finishes the activity and the right title calls saveSex. saveSex turns the checked radio back
 * into the sex field and asks UserInfoVM to update it. observe waits for operationResult, then
 * writes that same sex field to UserManager and closes the activity, so the field is the state
 * shared between saving and the result.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.constants.AppConstants
import app.prefs.UserManager
import app.user.profile.TaskInfoEditor
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateSexBinding
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

class UpdateSexFragment : LazyVmFragment<FragmentUpdateSexBinding>() {

    private val viewModel: UserInfoVM by viewModels()
    /**
     * Written by saveSex and read in observe on success; it stays null until a save finds a
     * checked radio, and keeps its last value if a later save finds neither radio checked.
     */
    private var sex: String? = null

    companion object SexFragmentFactory {
        /**
         * The bundle carries no entries; it only makes arguments non-null.
         */
        fun newInstance(): UpdateSexFragment {
            val bundle = Bundle()
            val fragment = UpdateSexFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_sex
    }

    override fun lazyInit() {
        val context = context ?: return
        // One drawable instance is shared by both radios, and setCompoundDrawables draws it with
        // whatever bounds it has, so the bounds are fixed here to a 50 by 50 pixel box.
        val drawable = ContextCompat.getDrawable(context, R.drawable.correct)
        drawable?.setBounds(0, 0, 50, 50)
        val user = UserManager.currentUser()
        baseBinding?.run {
            // A null user or any sex value other than "1" or "0" leaves both radios unchecked and
            // unmarked.
            if ("1" == user?.sex) {
                this.idRbFragmentUpdateSexMale.setCompoundDrawables(null, null, drawable, null)
                this.idRbFragmentUpdateSexMale.setChecked(true)
                this.idRbFragmentUpdateSexFemale.setCompoundDrawables(null, null, null, null)
            } else if ("0" == user?.sex) {
                this.idRbFragmentUpdateSexFemale.setCompoundDrawables(null, null, drawable, null)
                this.idRbFragmentUpdateSexFemale.setChecked(true)
                this.idRbFragmentUpdateSexMale.setCompoundDrawables(null, null, null, null)
            }
            // Registered after the preselection above, so the initial state is drawn there, not
            // here. The one check mark moves to whichever of male or female is now checked and is cleared
            // from the other.
            this.rgFragmentUpdateSex.setOnCheckedChangeListener { _, checkId ->
                if (checkId == R.id.id_rb_fragment_updateSex_male) {
                    this.idRbFragmentUpdateSexMale.setCompoundDrawables(null, null, drawable, null)
                    this.idRbFragmentUpdateSexFemale.setCompoundDrawables(null, null, null, null)
                } else if (checkId == R.id.id_rb_fragment_updateSex_female) {
                    this.idRbFragmentUpdateSexFemale.setCompoundDrawables(null, null, drawable, null)
                    this.idRbFragmentUpdateSexMale.setCompoundDrawables(null, null, null, null)
                }
            }
        }


        // The action bar is set up only when the host is UpdateUserInfoActivity, and the
        // right-title listener below is the only caller of saveSex.
        val activity = activity
        if (activity is UpdateUserInfoActivity) {
            activity.bamenActionBar?.let {
                it.setBackBtnResource(R.drawable.back_black)
                it.setActionBarBackgroundColor("#ffffff")
                it.setMiddleTitle(R.string.update_sex, "#000000")
                it.setRightTitle(R.string.save, "#000000")

                it.backBtn?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        this@UpdateSexFragment.activity?.finish()
                    }

                })

                it.rightTitle?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        saveSex()
                    }
                })
            }
        }
    }

    override fun observe() {
        // Observed with the fragment as lifecycle owner; a null result only dismisses the dialog,
        // and any non-null value is handled as success.
        viewModel.operationResult.observe(this, Observer {
            dismissProgressDialog()
            it?.let {
                // Sets the shared updated flag and, when tasks are enabled, removes the
                // "task_user_perfecting_personal" entry before caching the new sex locally.
                AppConstants.userInfoUpdated = true
                if (AppConstants.taskEnabled) {
                    context?.let { c -> TaskInfoEditor.removeTaskEntry(c, "task_user_perfecting_personal") }
                }
                UserManager.updateSex(sex)
                activity?.finish()
            }
        })
    }

    private fun saveSex() {
        baseBinding?.run {
            // Male wins if both report checked; if neither is checked, sex keeps its earlier
            // value, so a first save with no choice sends nothing and shows no dialog.
            if (this.idRbFragmentUpdateSexMale != null && this.idRbFragmentUpdateSexMale.isChecked) {
                sex = "1"
            } else if (this.idRbFragmentUpdateSexFemale != null && this.idRbFragmentUpdateSexFemale.isChecked) {
                sex = "0"
            }
        }
        sex?.let {
            viewModel.updateUserInfo(UserInfoRepo.SEX_TYPE, it)
            // The dialog appears after the request starts and is dismissed in observe when
            // operationResult emits.
            showProgressDialog(resources.getString(R.string.loading))
        }
    }
}

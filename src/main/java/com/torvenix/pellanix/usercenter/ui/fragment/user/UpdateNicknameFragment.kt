/*
 * Lets the user change their nickname. lazyInit attaches the space-stripping watcher and sets up
 * the host action bar, whose save title calls submitNickname. submitNickname checks the text,
 * removes spaces, sends it through UserInfoVM and shows a progress dialog. observe waits on
 * operationResult; on a non-null result it clears the nickname task entry, stores
 * submittedNickname in UserManager and closes the activity. submittedNickname is the state those
 * two steps share.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.viewModels

import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateNicknameBinding
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

import app.user.profile.TaskInfoEditor
import app.lib.common.tools.util.EmojiUtils
import app.prefs.UserManager
import app.common.util.ToastUtils

import java.util.regex.Pattern

/**
 * 修改昵称
 */
class UpdateNicknameFragment : LazyVmFragment<FragmentUpdateNicknameBinding>() {
    companion object Factory {
        fun newInstance(): UpdateNicknameFragment {
            val args = Bundle()
            val fragment = UpdateNicknameFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A match rejects the nickname with a toast and does not send it.
     */
    var emojiPattern: Pattern =
        Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
    private var nickname: String? = null
    /**
     * Set before the request starts, because observe stores this value once the result arrives.
     */
    private var submittedNickname: String? = null
    private val userInfoVm: UserInfoVM by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_nickname
    }

    override fun lazyInit() {
        val binding = baseBinding ?: return
        binding.idEtFragmentUpdateNicknameInputNickname.addTextChangedListener(NicknameTextWatcher(binding))

        // The action bar, and so the save button, is only set up when the host is
        // UpdateUserInfoActivity.
        if (activity is UpdateUserInfoActivity) {
            (activity as UpdateUserInfoActivity).bamenActionBar?.run {
                setBackBtnResource(R.drawable.back_black)
                setActionBarBackgroundColor("#ffffff")
                setMiddleTitle(R.string.update_nickname, "#000000")
                setRightTitle(R.string.save, "#000000")
                backBtn?.setOnClickListener { activity?.finish() }
                rightTitle?.setOnClickListener { submitNickname() }
            }
        }
    }

    override fun observe() {
        userInfoVm.operationResult.observe(this) {
            // The dialog closes on every emission, even null, but only a non-null result with a
            // live context saves the nickname.
            dismissProgressDialog()
            val context = this.context
            if (context != null && it != null) {
                TaskInfoEditor.removeTaskEntry(context, "task_user_setting_nickname")
                UserManager.updateNickname(submittedNickname)
                activity?.finish()
            }
        }
    }

    private fun submitNickname() {
        val binding = baseBinding ?: return
        activity ?: return
        nickname = binding.idEtFragmentUpdateNicknameInputNickname.text.toString()
        // Empty input shows the inline error; the watcher hides it again at the next edit.
        if (TextUtils.isEmpty(nickname)) {
            binding.idTvFragmentUpdateNicknameShowNicknameErr.setText(R.string.empty_nickname)
            binding.idTvFragmentUpdateNicknameShowNicknameErr.visibility = View.VISIBLE
            return
        }
        if (emojiPattern.matcher(nickname!!).find()) {
            activity?.apply { ToastUtils.showText(this, R.string.not_support_emoji) }
            return
        }
        if (nickname!!.contains("&")) {
            ToastUtils.showToast(activity, "昵称暂不支持&符号，请重新输入~")
            return
        }
        // 除去输入昵称中所有空格，包括中间的空格
        val nicknameWithoutSpace = nickname!!.split(Regex(" ")).joinToString("")
        submittedNickname = EmojiUtils.filterEmoji(nicknameWithoutSpace)
        // The request is sent only when filterEmoji returns non-null; otherwise nothing is sent
        // and no dialog appears.
        submittedNickname?.run {
            userInfoVm.updateUserInfo(UserInfoRepo.NICKNAME_TYPE, this)
            showProgressDialog(resources.getString(R.string.loading))
        }
    }
}

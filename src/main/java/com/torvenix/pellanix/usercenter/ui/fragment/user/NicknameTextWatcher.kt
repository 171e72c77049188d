/*
 * Keeps the nickname field free of spaces and hides the error label as soon as the user edits
 * again. Any space typed or pasted is removed at once.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.view.View

import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateNicknameBinding

import app.shared.core.base.text.TextWatcherAdapter

class NicknameTextWatcher(private val binding: FragmentUpdateNicknameBinding) : TextWatcherAdapter() {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        super.beforeTextChanged(s, start, count, after)
        // Clears any error left by a failed save, so the message disappears once typing resumes.
        binding.idTvFragmentUpdateNicknameShowNicknameErr.visibility = View.INVISIBLE
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        if (s.toString().contains(" ")) {
            val newS = s.toString().split(Regex(" ")).joinToString("")
            // Calling setText fires this watcher again, but the new text has no spaces, so it
            // stops after one more pass.
            binding.idEtFragmentUpdateNicknameInputNickname.setText(newS)
            // Puts the cursor where the edit began: typing a space after "abc" gives "abc" with
            // the cursor at 3.
            binding.idEtFragmentUpdateNicknameInputNickname.setSelection(start)
        }
    }
}

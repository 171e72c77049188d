/*
 * Shows an app update prompt as a dialog. The factory methods pack the version info and a style
 * type into the arguments, and onCreate reads them back. onCreateView then inflates the layout and
 * fills it from that info. A force update shows one button in place of the "next time"/"update
 * now" pair. Taps on the update buttons swap that control for a progress area and then notify the
 * listener the host has set.
 */
package com.torvenix.pellanix.basecommons.view.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.core.common.data.check.AppCheckHelpers
import app.prefs.NumberUtils
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.databinding.FragmentDialogUpdateinfoBinding

class UpdateInfoDialogFragment : DialogFragment(), View.OnClickListener {
    private var versionInfo: UpdateVersion.VersionInfo? = null
    /**
     * A value of "modifier" changes the title background and hides the icon, while an empty or any
     * other value keeps the default look.
     */
    private var type: String? = null

    var binding: FragmentDialogUpdateinfoBinding? = null

    /**
     * Gets the button callbacks. While it is null, taps only change which views are visible.
     */
    var listener: UpdateInfoDialogFragment.UpdateClickListener? = null

    interface UpdateClickListener {
        fun onUpdateNow(view: View?)

        fun onNextTime(view: View?)
    }

    companion object {
        fun newInstance(info: UpdateVersion.VersionInfo?): UpdateInfoDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable("versionInfo", info)
            // Stores an empty type, which onCreateView treats as the default style.
            bundle.putString("type", "")
            val fragment = UpdateInfoDialogFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(info: UpdateVersion.VersionInfo?, type: String?): UpdateInfoDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable("versionInfo", info)
            bundle.putString("type", type)
            val fragment = UpdateInfoDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a nullable type, so a missing argument gives null, and initView then
        // skips filling the texts.
        versionInfo = arguments?.getSerializable("versionInfo") as UpdateVersion.VersionInfo?
        type = arguments?.getString("type")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentDialogUpdateinfoBinding>(
            inflater, R.layout.fragment_dialog_updateinfo,
            container, false
        )
        initView()
        // An empty or null type skips the styling, so only an exact "modifier" match restyles the
        // dialog.
        if (!TextUtils.isEmpty(type)) {
            val isModifierUpdate = type == "modifier"
            if (isModifierUpdate) {
                setButtonBackground(R.drawable.modifier_update_bt)
                binding?.ivUpdateIcon?.visibility = View.GONE
            }
        }
        versionInfo?.let {
            setCancelable(!TextUtils.equals("1", "1"))
        }
        return binding?.root
    }

    /**
     * 更新按钮背景
     */
    private fun setButtonBackground(drawable: Int) {
        binding?.tvUpdateTitle?.setBackgroundResource(drawable)
    }

    override fun onResume() {
        super.onResume()
        // A transparent ColorDrawable removes the default dialog window background, so only the
        // layout's own shapes show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // 更新日志滚动
        binding?.tvUpdateLog?.movementMethod = ScrollingMovementMethod.getInstance()

        // Without version info, the texts keep their layout defaults and the button visibility is
        // left untouched, but the click listeners below are still attached.
        if (!AppCheckHelpers.isNull(versionInfo)) {
            if (!TextUtils.isEmpty(versionInfo?.updateLog)) {
                binding?.tvUpdateLog?.text = NumberUtils.formatText(versionInfo?.updateLog ?: "")
            }
            // For example, versionName "2.1.0" is shown as " V2.1.0".
            binding?.tvUpdateVersion?.text = " V" + versionInfo?.versionName
            binding?.tvUpdateSize?.text =
                getString(R.string.update_size) + versionInfo?.size
            // The check compares the string form of forceUpdateState, so only a value whose
            // toString is exactly "1" counts as forced. Any other value shows the normal button
            // pair.
            val isForceUpdate = TextUtils.equals("1", versionInfo?.forceUpdateState.toString())
            if (isForceUpdate) {
                binding?.tvStrongerUpdate?.visibility = View.VISIBLE
                binding?.llUpdateButtons?.visibility = View.GONE
            } else {
                binding?.tvStrongerUpdate?.visibility = View.GONE
                binding?.llUpdateButtons?.visibility = View.VISIBLE
            }
        }
        binding?.tvNextTime?.setOnClickListener(this)
        binding?.tvUpdateImmediately?.setOnClickListener(this)
        binding?.tvStrongerUpdate?.setOnClickListener(this)

    }

    /**
     * Replaces the listener only when given a non-null one, so passing null keeps any listener set
     * earlier.
     */
    fun setListenerIfNotNull(listener: UpdateInfoDialogFragment.UpdateClickListener?) {
        if (listener != null) {
            this@UpdateInfoDialogFragment.listener = listener
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // This branch only notifies the listener, so closing the dialog is up to the listener.
            R.id.tv_next_time -> listener?.onNextTime(v)

            R.id.tv_update_immediately -> {
                // Hides the tapped control before notifying, so the user sees progress and cannot
                // start the update a second time from this dialog.
                binding?.llUpdateButtons?.visibility = View.GONE
                binding?.rlUpdateProgress?.visibility = View.VISIBLE
                listener?.onUpdateNow(v)
            }
            R.id.tv_stronger_update -> {
                // The forced path uses the same progress swap, but it hides only its single
                // button.
                binding?.tvStrongerUpdate?.visibility = View.GONE
                binding?.rlUpdateProgress?.visibility = View.VISIBLE
                listener?.onUpdateNow(v)
            }
            else -> {
            }
        }
    }
}

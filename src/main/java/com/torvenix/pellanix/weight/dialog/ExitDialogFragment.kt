/*
 * Shows an exit-confirmation dialog built from a BmHomePeacockData passed in through the fragment
 * arguments. newInstance packs the data, onAttach keeps the host context in mContext, and
 * onCreateView inflates the binding before initView wires the click listeners and the title.
 * onViewCreated then reads the data back and fills in the contact texts, the QQ tap behaviour and
 * the ad image. onClick dispatches on view id, and its exit branch can end the whole process.
 */
package com.torvenix.pellanix.weight.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.common.util.EventReporter
import app.common.util.AppBrand
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import app.common.util.PrefsCache
import app.common.util.QqHelper
import app.prefs.UserManager
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.torvenix.pellanix.databinding.FragmentDialogExitBinding
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.sandbox.utils.GoogleAppsUtils
import com.valretix.core.cache.ACache

class ExitDialogFragment : DialogFragment(), View.OnClickListener {

    companion object Factory {
        /**
         * The data is stored under "exitDialog", the key onViewCreated reads back; with null data,
         * onViewCreated skips all filling and only the title set by initView changes.
         */
        fun newInstance(data: BmHomePeacockData?): ExitDialogFragment {
            val exitDialogFragment = ExitDialogFragment()
            val args = Bundle()
            args.putSerializable("exitDialog", data)
            exitDialogFragment.arguments = args
            return exitDialogFragment
        }
    }

    private var binding: FragmentDialogExitBinding? = null
    private var exitData: BmHomePeacockData? = null
    private var mContext: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_dialog_exit,
                container,
                false)
        // initView must follow the inflate because every call in it goes through binding; with
        // binding still null they would all be skipped.
        initView()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key yields null, which the nullable cast lets through.
        exitData = arguments?.getSerializable("exitDialog") as BmHomePeacockData?
        if (exitData != null) {
            // The QQ line is hidden only when both enterpriseQQUrl and serviceQq are empty; it
            // still gets text and a listener below.
            if (TextUtils.isEmpty(exitData?.enterpriseQQUrl)) {
                if (TextUtils.isEmpty(exitData?.serviceQq)) {
                    binding?.tvOfficialQq?.visibility = View.GONE
                }
            }
            // A non-empty enterprise URL wins: the text shows enterpriseQQ and a tap opens that
            // URL. Otherwise serviceQq is shown and a tap opens a chat.
            if (!TextUtils.isEmpty(exitData?.enterpriseQQUrl)) {
                binding?.tvOfficialQq?.text = String.format(getString(R.string.kefu_qq), exitData?.enterpriseQQ)
                binding?.tvOfficialQq?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        QqHelper.openWebUrl(mContext, exitData?.enterpriseQQUrl)
                    }
                })
            } else {
                binding?.tvOfficialQq?.text = String.format(getString(R.string.kefu_qq), exitData?.serviceQq
                        ?: "123456789")
                binding?.tvOfficialQq?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (mContext != null) {
                            // Uses the same fallback as the label, so the number shown and the
                            // chat target match.
                            QqHelper.openQqChat(mContext!!, exitData?.serviceQq ?: "123456789")
                        }
                    }
                })
            }
            binding?.tvOffcialUser?.text = String.format(getString(R.string.user_group), exitData?.officialQq
                    ?: "987654321")
            binding?.tvOffcialWeixin?.text = String.format(getString(R.string.weixin_num), exitData?.webchat
                    ?: "example_official")
            // Only null hides the image; an empty imgUrl still shows the view.
            if (exitData?.imgUrl != null) {
                binding?.ivExitAD?.visibility = View.VISIBLE
                ImageHelper.loadImageAltSized(activity, exitData?.imgUrl, binding?.ivExitAD, -1)
            } else {
                binding?.ivExitAD?.visibility = View.GONE
            }
        }
    }

    private fun initView() {
        // All five views go through onClick below. tvOfficialQq is left out because onViewCreated
        // gives it its own listener.
        binding?.tvOffcialUser?.setOnClickListener(this)
        binding?.tvOffcialWeixin?.setOnClickListener(this)
        binding?.ivExitAD?.setOnClickListener(this)
        binding?.tvExit?.setOnClickListener(this)
        binding?.tvCancel?.setOnClickListener(this)
        binding?.tvExitTitle?.text = getString(R.string.confirm_exit) + AppBrand.getAppName(getContext()) + "？"
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_offcial_user -> {
                if (mContext != null) {
                    // A null groupKey becomes an empty key. The dialog is dismissed whether or not
                    // the context is present.
                    QqHelper.joinQqGroup(mContext!!, exitData?.groupKey
                            ?: "");
                }
                dismiss()
            }
            R.id.tv_offcial_weixin -> {

            }
            R.id.iv_exitAD -> {
                if (mContext != null) {
                    EventReporter.trackEvent(mContext!!, getString(R.string.td_home_exit_ad), exitData?.imgUrl ?: "")
                }
                // jumpType is added only with data present, and name fills both "name" and
                // "title".
                if (exitData != null) {
                    val bundle = Bundle()
                    if (exitData != null) {
                        bundle.putInt("jumpType", exitData!!.jumpType)
                    }
                    bundle.putString("name", exitData?.name)
                    bundle.putString("title", exitData?.name)
                    JumpRouter.jump(context, exitData?.jumpUrl, bundle)
                }
            }
            R.id.tv_exit -> {
                val currentTime = System.currentTimeMillis()
                // A missing timestamp reads as 0, so the first exit only records the time. The
                // stamp is rewritten on every exit, so the gap is measured from the last exit:
                // previous 1,000,000 and now 2,000,000 gives a difference of 1,000,000, which is
                // over 900000, so the cache is cleared.
                val lastAcacheTime = PrefsCache.getLong("ACacheTime") ?: 0L
                // Clear the cache only when it was last cleared more than 15 minutes ago
                if (lastAcacheTime > 0L && currentTime - lastAcacheTime > 900000) {
                    PrefsCache.putLong("ACacheTime", currentTime)
                    ACache.get(requireContext()).clear()
                } else {
                    PrefsCache.putLong("ACacheTime", currentTime)
                }
                GoogleAppsUtils.clearDownList()
                // Only when hosted by MainActivity is user data cleared, the activity finished and
                // the process killed; otherwise the dialog stays open.
                if (mContext is MainActivity) {
                    UserManager.clear()
                    (mContext as MainActivity).finish()
                    // The title view serves only to post the kill 500 ms later on the main thread;
                    // if binding is null, no kill is scheduled.
                    val handler = binding?.tvExitTitle
                    // 杀死进程
                    handler?.postDelayed({ Process.killProcess(Process.myPid()) }, 500)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the dialog window draws no background of its own behind the
        // layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This host context is the one the exit branch tests for MainActivity.
        mContext = context
    }

}

/*
 * Hosts a message sub-list screen whose fragment, titles and actions depend on the type, targetId
 * and title extras of the launching intent. When msgType is "1", it adds a TabMsgSubFragment and a
 * right-title action: tapping it opens a confirmation dialog (ReadConfirmListener), and a positive
 * click (ActionListener) sends a read request through UserMessageViewModel and tells the shown
 * TabMsgSubFragment to mark its rows read. When msgType is "2", it adds a SysMsgSubFragment titled
 * from the intent. msgType and targetId are set in initView and read later by the dialog listener,
 * so the request carries the values from the intent.
 */
package com.torvenix.pellanix.msgcenter.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.common.util.CommonParams
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar
import com.torvenix.pellanix.msgcenter.ui.fragment.SysMsgSubFragment
import com.torvenix.pellanix.msgcenter.ui.fragment.TabMsgSubFragment
import com.torvenix.pellanix.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityMessageSubListBinding

/**
 * 个人消息模块
 */

@Route(path = "/userCenter/MsgSubListActivity")
class MsgSubListActivity : BmBaseActivity<ActivityMessageSubListBinding>() {


    /**
     * Activity-scoped view model; this screen uses it only to send the read-all request after the
     * dialog is confirmed.
     */
    private val viewModel by viewModels<UserMessageViewModel>()

    /**
     * Picks the fragment ("1" tabbed list, "2" system list) and is sent as "type" in the read-all
     * request.
     */
    private var msgType = ""
    /**
     * Under type "1" it picks the title ("1" comments/replies, "2" likes), and it is sent as
     * "subType" in the read-all request.
     */
    private var targetId = ""
    private var title = ""


    override fun getClassName(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_sub_list
    }

    /**
     * The intent is read before the action bar and fragment are set up, because both depend on
     * msgType and targetId.
     */
    override fun initView() {


        // These defaults survive only when the intent is null; a missing extra sets the field to
        // "", which matches neither branch, so no fragment is added.
        msgType = "1"
        targetId = "1"

        val intent = intent
        if (intent != null) {

            msgType = intent.getStringExtra("type") ?: ""
            targetId = intent.getStringExtra("targetId") ?: ""
            title = intent.getStringExtra("title") ?: ""

        }


        binding?.apply {

            actionBar?.apply {

                setBackBtnResource(R.drawable.back_black)
                setMiddleTitle("消息");
                backBtn?.setOnClickListener { onBackPressed() }
                if (binding?.fragmentContainer != null) {

                    if ("1" == msgType) {
                        if ("1" == targetId) {
                            setMiddleTitle("评论/回复")
                        } else if ("2" == targetId) {
                            setMiddleTitle("赞")
                        }

                        // Only type "1" gets the mark-all-read action, so the confirmation dialog
                        // is reachable only while a TabMsgSubFragment is shown.
                        setRightTitle("全部已读")
                        rightTitle?.setOnClickListener(ReadConfirmListener(this, this@MsgSubListActivity))
                        val fragment: Fragment =
                            TabMsgSubFragment.newInstance(msgType, targetId)
                        // After recreation the FragmentManager restores the earlier fragment into
                        // the container, so a new one is added only when the container is empty,
                        // which prevents a duplicate stacking on top.
                        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                            supportFragmentManager
                                .beginTransaction()
                                .add(R.id.fragment_container, fragment)
                                .commit()
                        }
                    }else if("2" == msgType){
                        // The intent title replaces the default title only when it is non-empty.
                        if(!TextUtils.isEmpty(title)){
                            setMiddleTitle(title);
                        }
                        val fragment: Fragment =
                            SysMsgSubFragment.newInstance(msgType, targetId)
                        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                            supportFragmentManager
                                .beginTransaction()
                                .add(R.id.fragment_container, fragment)
                                .commit()
                        }
                    }

                }

            }

        }


    }


    override fun loadData() {

    }

    /**
     * Creates a new inner listener for each dialog; being inner, it reads the activity's current
     * msgType, targetId and viewModel when clicked.
     */
    private fun createActionListener(): ActionListener {
        return ActionListener()
    }

    /**
     * 一键已读监听的点击事件
     */


    private inner class ActionListener : CommonDialog.DialogClickListener {
        override fun onViewClick(dialog: CommonDialog?, which: Int) {

            // Only a click reported with BUTTON_POSITIVE marks messages read. Every other button
            // does nothing.
            if (which == CommonDialog.BUTTON_POSITIVE) {
                // Starts from the common request params and adds only non-empty keys. For example,
                // msgType "1" with targetId "2" sends type=1 and subType=2.
                val map: MutableMap<String, Any> = CommonParams.getParams(this@MsgSubListActivity)
                if (!TextUtils.isEmpty(msgType)) {
                    map["type"] = msgType
                }
                if (!TextUtils.isEmpty(targetId)) {
                    map["subType"] = targetId
                }
                viewModel.setMsgReadType(map)
                // The local read state is refreshed only for TabMsgSubFragment; any other fragment
                // in the container is left unchanged.
                val currentFragment: Fragment? =
                    supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (currentFragment is TabMsgSubFragment) {
                    currentFragment.markAllRead()
                }
            }
        }
    }


    /**
     * A nested, non-inner class, so it receives the action bar and activity explicitly and uses
     * createActionListener to build the dialog's click handler.
     */
    private class ReadConfirmListener internal constructor(
        private val bar: BamenActionBar,
        private val activity: MsgSubListActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The prompt quotes the bar's current middle title, so for targetId "2" it names the
            // likes list that is being cleared.
            val text =
                java.lang.StringBuilder().append("您确定要将当前页面").append("“").append(bar.middleTitle?.text.toString())
                    .append("”").append("内所有未读消息标为已读？").toString()
            DialogFactory.createCommonDialog(activity, text, activity.createActionListener()).show()
        }
    }
}

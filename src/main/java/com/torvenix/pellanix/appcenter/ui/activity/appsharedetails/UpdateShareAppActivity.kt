package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import app.common.util.ToastUtils
import com.pellanix.greendaolib.bean.AppShareInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.vm.appsharedetails.UpdateShareAppVM
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar

/**
 * Updating a game the user shared, opened from its share details: shows the game ("shareInfo",
 * "sizeStr") and sends the edited features, introduction and update notes (UpdateShareAppVM's
 * updateUpgradeApp); a success closes the screen.
 */
class UpdateShareAppActivity : BmBaseActivity<ViewDataBinding>() {

    val viewModel: UpdateShareAppVM by viewModels()
    private var shareInfo: AppShareInfo? = null

    override fun getClassName(): String = getString(R.string.bm_update_share_app_page)

    // A plain layout: no binding class stands for it.
    override fun getLayoutId(): Int? = null

    override fun initView() {
        setContentView(R.layout.activity_update_share_app)
        shareInfo = intent.getSerializableExtra("shareInfo") as AppShareInfo?
        val actionBar = findViewById<BamenActionBar>(R.id.action_bar)
        actionBar.setMiddleTitle(getString(R.string.bm_update_share_app_page), "#000000")
        actionBar.setBackBtnResource(R.drawable.back_black)
        actionBar.backBtn?.setOnClickListener { finish() }
        shareInfo?.let {
            findViewById<TextView>(R.id.tv_app_name).text = it.name
            findViewById<TextView>(R.id.tv_app_version).text = it.version
            findViewById<TextView>(R.id.tv_app_size).text = intent.getStringExtra("sizeStr")
            findViewById<EditText>(R.id.et_features).setText(it.features)
            findViewById<EditText>(R.id.et_introduction).setText(it.introduction)
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener { submit() }
    }

    override fun loadData() {}

    override fun observe() {
        viewModel.appShareResult.observe(this) { result ->
            if (result.isRequestSuccess) {
                finish()
            } else {
                ToastUtils.showToast(this, if (result.msg.isNullOrEmpty()) getString(R.string.bm_update_share_app_failed) else result.msg)
            }
        }
    }

    private fun submit() {
        val info = shareInfo ?: return
        info.setFeatures(findViewById<EditText>(R.id.et_features).text.toString())
        info.setIntroduction(findViewById<EditText>(R.id.et_introduction).text.toString())
        info.setUpdateContent(findViewById<EditText>(R.id.et_update_content).text.toString())
        viewModel.updateUpgradeApp(info)
    }
}

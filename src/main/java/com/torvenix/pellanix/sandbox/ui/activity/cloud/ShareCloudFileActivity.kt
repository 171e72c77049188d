/*
 * Lets the user share one cloud archive. The title field starts with the archive's name. share()
 * checks the title, then passes the game id, archive id, title, description and the archive's
 * identification to SandboxCloudVM.shareCloudFile. observe() watches the view model's result, and
 * any non-null result shows a toast and closes the page.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import app.common.util.ToastUtils
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.ShareCloudFileActivityBinding
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM

/**
 * Shares one of the user's cloud archives of a game with the other players ("CloudAppInfoBean":
 * the game, "MyCloudFileEntity": the archive): a title and a description, sent for audit.
 */
class ShareCloudFileActivity : BmBaseActivity<ShareCloudFileActivityBinding>() {

    private var mSandboxCloudVM: SandboxCloudVM? = null
    /**
     * Null when the extra is missing; share() then returns without sending.
     */
    private var appInfo: AppInfoEntity? = null
    private var cloudFile: MyCloudFileEntity? = null

    override fun getClassName(): String = getString(R.string.i_want_to_share)

    override fun getLayoutId(): Int = R.layout.share_cloud_file_activity

    override fun initViewModel() {
        mSandboxCloudVM = getActivityViewModel(SandboxCloudVM::class.java)
    }

    override fun initView() {
        appInfo = intent.getSerializableExtra("CloudAppInfoBean") as? AppInfoEntity
        // Null when the extra is missing; the title field is then left empty.
        cloudFile = intent.getParcelableExtra("MyCloudFileEntity")
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.i_want_to_share))
            backBtn?.setOnClickListener { finish() }
        }
        // Pre-filled with the archive's name so the user can send it unchanged.
        binding?.etArchiveTitle?.setText(cloudFile?.archiveName)
        binding?.tvShare?.setOnClickListener { share() }
    }

    override fun loadData() {
    }

    override fun observe() {
        mSandboxCloudVM?.shareCloudFileData?.observe(this) {
            // A null result leaves the page open, so the user can try again.
            if (it != null) {
                ToastUtils.showToast(this, getString(R.string.sandbox_share_submitted))
                finish()
            }
        }
    }

    private fun share() {
        // A title of only spaces trims to "" and gets the hint instead of being sent.
        val title = binding?.etArchiveTitle?.text?.toString()?.trim().orEmpty()
        if (title.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.sandbox_share_title_hint))
            return
        }
        // A missing game id or archive makes this return without any toast.
        val appId = appInfo?.app?.id ?: return
        val file = cloudFile ?: return
        // The last argument is always an empty string.
        mSandboxCloudVM?.shareCloudFile(
            this, appId, file.id, title,
            binding?.etArchiveDescription?.text?.toString()?.trim().orEmpty(),
            file.identification ?: "", ""
        )
    }
}

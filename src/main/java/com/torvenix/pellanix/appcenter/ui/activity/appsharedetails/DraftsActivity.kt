/*
 * Shows the signed-in user's saved share drafts from the local database in a list, and lets the
 * user start or stop uploads, reopen a finished draft, and delete drafts. loadData reads the rows
 * with no update content for the current user, newest first, marks any row left as uploading with
 * no running task as stopped, and binds the rows to a DraftsAdapter. Taps on each row then either
 * call ApkUploadManager or open SharingApplicationActivity. EventBus events, registered in
 * initView and unregistered in onDestroy, bring in upload progress, stop and finish states, share
 * results and refresh requests. shareInfoList, mode and isSelected are the state that the list,
 * the edit toolbar and these handlers share.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.ToastUtils
import app.dialog.DialogHelper
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.config3.EnvManager
import app.share.upload.ApkUploadManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.BamenDBManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.appcenter.data.event.UpdateDraftsEvent
import com.torvenix.pellanix.appcenter.databinding.ActivityDraftsBinding
import com.torvenix.pellanix.appcenter.ui.adapter.DraftsAdapter
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.basecommons.weight.SwipeMenuLayout
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import app.constants.AppConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reached through ARouter by this path string, so any navigation call that targets this screen
 * must use the same path.
 */
@Route(path = "/appCenter/DraftsActivity")
class DraftsActivity : BmBaseActivity<ActivityDraftsBinding>(), OnItemClickListener, OnItemChildClickListener {


    /**
     * Stays null until loadData builds it, so every use goes through a safe call.
     */
    private var adapter: DraftsAdapter? = null
    /**
     * Tracks whether the select-all button currently reads as cancel; it is written only through
     * updateSelectButton.
     */
    private var isSelected = false
    /**
     * Set to 1 when the edit toolbar opens and back to 0 when it closes; updateDrafts checks it to
     * keep multi-select on after a refresh.
     */
    private var mode = 0
    //oss上传工具类
    private var uploader: OSS? = null
    /**
     * The rows last read from the database, sorted newest first by UploadTimeLong; each refresh
     * replaces the whole list instead of changing it in place.
     */
    private var shareInfoList: MutableList<AppShareInfo> = ArrayList()
    // 草稿箱数据库
    var shareInfoDao: AppShareInfoDao = BamenDBManager.getInstance().daoSession.appShareInfoDao
    override fun getClassName(): String =
        resources.getString(R.string.bm_share_game_drafts_page)
    override fun getLayoutId(): Int =
        R.layout.activity_drafts

    /**
     * Registers with EventBus before any data loads, so upload events posted while the list is
     * being built are still delivered here.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        initActionBar()
    }

    /**
     * Reads the user's drafts, repairs stale upload states, builds the adapter with share and
     * delete child clicks, and then either shows the edit button or the empty page.
     */
    override fun loadData() {
        shareInfoList =
            shareInfoDao.queryBuilder()
                .where(
                    AppShareInfoDao.Properties.UpdateContent.isNull,
                    AppShareInfoDao.Properties.UserId.eq(UserManager.instance?.userId)
                ).orderDesc(
                    AppShareInfoDao.Properties.UploadTimeLong).list()

        // A row still marked 1 (uploading) whose package has no task in the upload manager's
        // resumableUploads is set to 2 (stopped) and saved, so the list does not show an upload
        // that nothing is running.
        shareInfoList.forEach { appShareInfo ->
            if (appShareInfo.status == 1){
                val uploaderTask = ApkUploadManager.getInstance()?.resumableUploads?.get(appShareInfo.packageName)
                if (uploaderTask == null) {
                    appShareInfo.status = 2 //第一次查一下草稿箱 把不在取消集合中的属于已终止的修改
                    shareInfoDao.update(appShareInfo)
                }
            }
        }

        // Reads the rows a second time so the list and adapter show the statuses that the loop
        // above may have just changed to 2.
        shareInfoList = shareInfoDao.queryBuilder()
            .where(
                AppShareInfoDao.Properties.UpdateContent.isNull,
                AppShareInfoDao.Properties.UserId.eq(UserManager.instance?.userId)
            ).orderDesc(
                AppShareInfoDao.Properties.UploadTimeLong).list()

        adapter = DraftsAdapter(null)
        adapter?.setNewInstance(shareInfoList)
        // Only these two views raise onItemChildClick; a tap anywhere else on the row goes to
        // onItemClick.
        adapter?.addChildClickViewIds(R.id.tv_share_button, R.id.txt_delete)
        adapter?.setOnItemClickListener(this@DraftsActivity)
        adapter?.setOnItemChildClickListener(this@DraftsActivity)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter

        // With one or more drafts the edit button is shown; with none, the adapter's data is
        // cleared and the empty layout takes its place.
        if (shareInfoList.size > 0) {
            binding?.actionBar?.setRightBtnResource(R.drawable.drafts_bianji)
        } else {
            showNoDataView()
        }
        onClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Acts only in edit mode, where a tap anywhere on the row toggles that row's checkbox; outside
     * edit mode the tap does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (this.adapter?.isEditMode() == true){
            //编辑状态下，点击整个item切换勾选
            val viewHolder : BaseViewHolder = binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder
            val checkBox = viewHolder.getView<CheckBox>(R.id.id_item_check_box)
            checkBox.isChecked = !checkBox.isChecked
        }
    }


    /**
     * The share button acts on the draft's status: 1 cancels the running upload, 2 restarts it,
     * and 3 opens the sharing form. The delete view removes the draft from both the list and the
     * database.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val shareInfo = adapter.data[position] as AppShareInfo
        when (view.id) {
            R.id.tv_share_button -> when (shareInfo.status) {
                1 -> {
                    // The row text changes to "stopping" at once; the stopped state itself comes
                    // back later through uploadOver.
                    val holder : BaseViewHolder = binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder
                    holder.setText(R.id.drafts_status , R.string.stoping)
                    ApkUploadManager.getInstance()?.cancelUpload(shareInfo.packageName) //取消上传
                }
                2 -> {
                    val holder : BaseViewHolder = binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder
                    holder.setText(R.id.drafts_status , R.string.uploading)
                    // Builds the upload description from the saved draft; a version code that
                    // cannot be parsed falls back to 0 through NumberUtils.
                    val uploadFile = ApkListBean()
                    uploadFile.packageName = shareInfo.packageName
                    uploadFile.path = shareInfo.apkLocalFile
                    uploadFile.appVersionCode = NumberUtils.getString(shareInfo.versionCode, 0)
                    uploadFile.appSize = shareInfo.size

                    // The OSS client is made the first time an upload restarts and is then reused
                    // for every later restart on this screen.
                    if (uploader == null) {
                        uploader = createOssUploader()
                    }
                    uploader?.let {
                        ApkUploadManager.getInstance()?.uploadApk(this,
                            shareInfo.apkBucket,
                            shareInfo.apkObjectKey,
                            it,
                            uploadFile,
                            shareInfo.introduction,
                            shareInfo.features,
                            shareInfo.addedTagList) //开始上传
                    }
                }
                // Passes the whole draft as a Serializable extra under the key "shareInfo" so the
                // sharing form can be filled in from it.
                3 -> {
                    val intent = Intent(this@DraftsActivity, SharingApplicationActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("shareInfo", shareInfo)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            // The draft is removed from the adapter's list and from the database together, so the
            // database and the list keep the same rows.
            R.id.txt_delete -> {
                adapter.data.remove(shareInfo)
                shareInfoDao.delete(shareInfo)
                val holder : BaseViewHolder = binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder
                holder.getView<SwipeMenuLayout>(R.id.swipe_layout).closeMenu()

                // Refreshes the whole list and resets the select-all label, since the removed row
                // may have been selected.
                adapter.notifyDataSetChanged()
                updateSelectButton(false)

                if (adapter.data.size == 0) {
                    resetEmptyState()
                }
            }
        }
    }


    /**
     * 实例化Oss上传工具类
     */
    private fun createOssUploader(): OSSClient {
        // Credentials come from the app's API with the current user id and the APP_SHARE module in
        // the query string; the SDK asks that URL for upload tokens.
        val getUrl = OSSAuthCredentialsProvider(EnvManager.getValue("API_DOMAIN")
                + "api/public/v1/aliyun/oss/get-upload-info?userId=${UserManager.instance?.userId}&systemModule=APP_SHARE")
        val clientConf = ClientConfiguration()
        // Connection and socket timeouts are both 15 000 ms, at most 5 requests run at once, and a
        // failed request is retried up to 2 times.
        clientConf.setConnectionTimeout(15000)
        clientConf.setSocketTimeout(15000)
        clientConf.setMaxConcurrentRequest(5)
        clientConf.setMaxErrorRetry(2)
        clientConf.setIpWithHeader(EnvManager.getValue("OSS_HOST")) // the store is reached by its IP: the SDK sends this Host header
        return OSSClient(this, EnvManager.getValue("OSS_ENDPOINT"), getUrl, clientConf)
    }

    /**
     * 更新为草稿箱没有内容时的页面
     */
    fun resetEmptyState() {
        // Hides both action-bar controls and the bottom bar so edit mode cannot be entered on an
        // empty list.
        binding?.actionBar?.rightTitle?.visibility = View.GONE
        binding?.actionBar?.rightBtn?.visibility = View.GONE
        binding?.bottomBar?.visibility = View.GONE
        showNoDataView()//空白页
    }


    /**
     * 分享请求结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareAppResult(result: AppShareResult) {
        // On success, the draft for this package and user is deleted and the list is read again. A
        // confirmation dialog is then shown whether or not a draft was found.
        if (result.isRequestSuccess) {
            val shareInfo = shareInfoDao.queryBuilder()
                .where(AppShareInfoDao.Properties.PackageName.eq(result.packageName),
                    AppShareInfoDao.Properties.UserId.eq(UserManager.instance?.userId)).unique()
            if (shareInfo != null) { //删除草稿箱
                shareInfoDao.delete(shareInfo)
                shareInfoList =
                    shareInfoDao.queryBuilder()
                        .where(
                            AppShareInfoDao.Properties.UpdateContent.isNull,
                            AppShareInfoDao.Properties.UserId.eq(UserManager.instance?.userId)
                        ).orderDesc(
                            AppShareInfoDao.Properties.UploadTimeLong).list()
                adapter?.setNewInstance(shareInfoList)
            }

            DialogHelper.showConfirmDialog(this@DraftsActivity,
                getString(R.string.warm_prompt),
                getString(R.string.share_examine),
                getString(R.string.fine),
                null).show()
        } else {
            // The status is compared as a string; only these three codes show a toast, and any
            // other failure shows nothing.
            when (result.status.toString()) {
                "20503002" -> ToastUtils.showToast(this, "用户已分享过此应用")
                "20503003" -> ToastUtils.showToast(this, "八门已收录此应用，不能再进行分享")
                "20503004" -> ToastUtils.showToast(this, "超出当日分享次数")
            }
        }
    }

    private fun initActionBar() {
        // 初始化actionBar
        binding?.actionBar?.setMiddleTitle(R.string.drafts, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // The edit button swaps itself for a cancel title, shows the bottom bar, turns on adapter
        // edit mode with nothing selected, and resets the select-all label.
        binding?.actionBar?.rightBtn?.setOnClickListener {
            binding?.actionBar?.rightBtn?.visibility = View.GONE
            binding?.actionBar?.setRightTitle(R.string.cancel, "#000000")
            binding?.actionBar?.rightTitle?.visibility = View.VISIBLE
            binding?.bottomBar?.visibility = View.VISIBLE
            binding?.bottomLine?.visibility = View.VISIBLE
            adapter?.setEditMode(true)
            adapter?.deselectAll()
            updateSelectButton(false)

            mode = 1
        }

        // Cancel undoes the edit button's changes and turns off adapter edit mode; any checkbox
        // selections are left in the adapter.
        binding?.actionBar?.rightTitle?.setOnClickListener {
            binding?.actionBar?.rightTitle?.visibility = View.GONE
            binding?.actionBar?.setRightBtnResource(R.drawable.drafts_bianji)
            binding?.bottomBar?.visibility = View.GONE
            binding?.bottomLine?.visibility = View.GONE
            adapter?.setEditMode(false)
            mode = 0
        }

        binding?.actionBar?.backBtn?.setOnClickListener { this@DraftsActivity.finish() }
    }


    private fun onClick() {
        binding?.apply {
            // The branch depends on isSelected before it flips; for example, when isSelected is
            // false this selects every row and sets the label to cancel.
            btnSelectAll.setClickNoRepeat {
                //全选/取消
                if (isSelected) {
                    adapter?.deselectAll()
                } else {
                    adapter?.selectAll()
                }
                updateSelectButton(!isSelected)
            }
            // Deletion of the checked rows is left to the adapter; this activity neither touches
            // the database nor updates the empty state here.
            btnDelete.setClickNoRepeat {
                //删除
                adapter?.deleteSelected()
            }
        }
    }

    /**
     * 更新SelectAll
     *
     * @param selete
     */
    fun updateSelectButton(selete: Boolean) {
        // true makes the button read cancel and false makes it read select all; isSelected follows
        // the same value.
        isSelected = selete
        if (selete) {
            binding?.btnSelectAll?.text = "取消"
        } else {
            binding?.btnSelectAll?.text = "全选"
        }
    }

    fun showNoDataView() {
        // The empty layout is inflated against the RecyclerView's parent for its layout params but
        // is not attached to it.
        val noDataView = LayoutInflater.from(this).inflate(R.layout.drafts_no_data, binding?.recyclerView?.parent as ViewGroup, false)
        clearAndSetEmptyView(noDataView)
    }

    /**
     * 清除数据并设置空布局
     */
    private fun clearAndSetEmptyView(msgEmptyView: View) {
        // The data is cleared before the empty view is set, so the adapter has no rows and shows
        // the empty layout.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(msgEmptyView)
    }

    /**
     * No thread mode is given, so EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    fun updateDrafts(info: UpdateDraftsEvent?) {
        //更新操作
        shareInfoList =
            shareInfoDao.queryBuilder()
                .where(
                    AppShareInfoDao.Properties.UpdateContent.isNull,
                    AppShareInfoDao.Properties.UserId.eq(UserManager.instance?.userId)
                ).orderDesc(
                    AppShareInfoDao.Properties.UploadTimeLong).list()
        // Setting the adapter on the RecyclerView again after the new list makes it bind every row
        // afresh.
        adapter?.setNewInstance(shareInfoList)

        //把编辑视图改成多选状态
        if (this.mode == AppConstants.EDIT_MODE){
            // Keeps the rows in multi-select layout when the refresh comes while the edit toolbar
            // is open.
            adapter?.setEditMode(true)
        }
        binding?.recyclerView?.adapter= adapter
        if (shareInfoList.size > 0) {
            binding?.actionBar?.setRightBtnResource(R.drawable.drafts_bianji)
        } else {
            showNoDataView()
        }
    }

    /**
     * 上传终止/完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadOver(appShareInfo: AppShareInfo) {
        // Status 2 marks the row as stopped and status 3 as complete; any other status is ignored.
        when (appShareInfo.status) {
            2 -> {
                adapter?.onUploadStopped(appShareInfo)
            }
            3 -> {
                //上传成功逻辑
                adapter?.onUploadComplete(appShareInfo)
            }
        }
    }

    /**
     * 更新上传进度
     *
     * @param uploadMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadProgress(uploadMessage: UploadMessage?) {
        // Progress is ignored whenever the list size equals AppConstants.PROGRESS_SKIP_SIZE.
        if (shareInfoList.size == AppConstants.PROGRESS_SKIP_SIZE) {
            return
        }
        // A null message is dropped; otherwise the adapter finds the matching row and updates its
        // progress.
        if (uploadMessage != null) {
            adapter?.updateProgress(uploadMessage)
        }

    }

}

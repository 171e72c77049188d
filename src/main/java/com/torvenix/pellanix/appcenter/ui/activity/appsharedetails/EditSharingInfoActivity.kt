/*
 * Edits the share record stored for one package and the current user, then saves it back to the
 * local greenDAO table. loadData looks up the record, fills the icon and text fields from it and
 * falls back to intent extras for empty values, then registers the click handlers. The save
 * handler checks the inputs, copies them onto the loaded record, calls update and returns result
 * code 1. A picked icon goes from onActivityResult into pickedIconPaths, which save later reads,
 * so the icon is only persisted if the user saves after picking.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityEditSharingInfoBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.matisse.MimeType
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import app.share.image.ImageUtil
import app.shared.core.base.picker.internal.entity.CaptureStrategy
import app.shared.core.base.picker.engine.impl.GlideEngine
import app.shared.core.base.picker.Matisse
import app.common.util.AppBrand
import lib.app.base.common.utils.ImageLoader
import app.common.util.ToastUtils
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.dialog.DialogFactory
import app.util.PermissionUtils
import app.prefs.UserManager
import java.util.regex.Pattern

class EditSharingInfoActivity : BmBaseActivity<ActivityEditSharingInfoBinding>() {
    // Matches emoji and miscellaneous symbol ranges
    var emojiPattern: Pattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    /**
     * Null until the picker returns. Its first element becomes the record's custom icon on save,
     * and a non-empty value makes the icon click ask before picking again.
     */
    private var pickedIconPaths: List<String>? = null
    /**
     * Replaced from getSelectedPhotos on each save attempt, before the screenshot count check.
     */
    private var localImgPaths: ArrayList<String>? = null
    /**
     * Stays null when no row matches. Save then skips the update but still sets the result and
     * finishes.
     */
    private var shareInfo: AppShareInfo? = null
    private val appShareInfoDao = BamenDBManager.getInstance().daoSession.appShareInfoDao

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_sharing_info
    }

    override fun initView() {
        initActionBar()

        binding?.g?.init(this, 1, null, 5)
    }

    override fun loadData() {
        binding?.let { viewBinding ->
            val packageName = intent.getStringExtra("packageName")

            // greenDAO's unique() returns null when no row matches and throws if several rows
            // share this package and user.
            shareInfo = appShareInfoDao.queryBuilder().where(
                AppShareInfoDao.Properties.PackageName.eq(packageName),
                AppShareInfoDao.Properties.UserId.eq(UserManager.getCurrentUser()?.userId)
            ).unique()

            // Icon precedence: a non-empty customIcon path wins, then non-empty stored icon bytes,
            // then the uploadImgIcon URL. If all three are missing, nothing is loaded into e.
            shareInfo?.apply {
                val iconByteArr  = icon
                val customIconPath = customIcon
                if (!TextUtils.isEmpty(customIconPath)) {
                    ImageLoader.loadRoundedImage(this@EditSharingInfoActivity, customIconPath, viewBinding.e,  10,
                        ContextCompat.getColor(this@EditSharingInfoActivity,R.color.black_50_000000))
                } else if (iconByteArr != null && iconByteArr.isNotEmpty()) {
                    val icon = ImageUtil.bytesToDrawable(iconByteArr)
                    ImageLoader.setDrawableImage(this@EditSharingInfoActivity, icon, viewBinding.e, 10,
                        ContextCompat.getColor(this@EditSharingInfoActivity,R.color.black_50_000000))
                } else {
                    val iconUrl = uploadImgIcon
                    if (!TextUtils.isEmpty(iconUrl)) {
                        ImageLoader.loadRoundedImage(this@EditSharingInfoActivity, iconUrl, viewBinding.e,  10, ContextCompat.getColor(
                                this@EditSharingInfoActivity,R.color.black_50_000000))
                    }
                }


                if (!TextUtils.isEmpty(name)) {
                    viewBinding.b.setText(name)
                }

                // Stored text wins. For example, an empty stored features value shows the
                // "features" extra instead, which may itself be null.
                if (!TextUtils.isEmpty(features)) {
                    viewBinding.d.setText(features)
                } else {
                    viewBinding.d.setText(intent.getStringExtra("features"))
                }

                if (!TextUtils.isEmpty(introduction)) {
                    viewBinding.c.setText(introduction)
                } else {
                    viewBinding.c.setText(intent.getStringExtra("introduction"))
                }

                // Inside apply this refers to the record's own localImgPaths, not the activity
                // field. The intent extra is only used when that list is empty.
                if (!AppCheckHelpers.AppPackageChecker.isEmpty(localImgPaths)) {
                    viewBinding.g.setPhotos(localImgPaths)
                } else {
                    viewBinding.g.setPhotos(intent.getStringArrayListExtra("localImgPaths"))
                }
            }
        }

        // Runs even when binding or shareInfo is null, so the handlers are always attached after
        // loading.
        onClick()
    }

    private fun initActionBar() {
        binding?.a?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle("编辑应用信息")
            backBtn?.setOnClickListener {
                finish()
            }
            setRightTitle(getString(R.string.save))
        }
    }

    private fun onClick() {
        // Save handler, registered with a 1000 ms argument. Each failed check shows one toast and
        // returns without saving.
        binding?.a?.rightTitle?.setClickNoRepeat(1000L) {
            val appName = binding?.b?.text.toString()
            val appFeatures = binding?.d?.text.toString()
            val appIntroduction = binding?.c?.text.toString()

            val appNameMatcher = emojiPattern.matcher(appName)
            val appFeaturesMatcher = emojiPattern.matcher(appFeatures)
            val appIntroductionMatcher = emojiPattern.matcher(appIntroduction)

            // The emoji check runs before the emptiness checks. A match in any one of the three
            // fields blocks the save for all of them.
            if (appNameMatcher.find() || appFeaturesMatcher.find() || appIntroductionMatcher.find()) {
                ToastUtils.showText(this, R.string.emoji_is_unsupport)
                return@setClickNoRepeat
            }

            if (TextUtils.isEmpty(appName)) {
                ToastUtils.showToast(this@EditSharingInfoActivity, "请输入游戏名称")
                return@setClickNoRepeat
            }

            if (TextUtils.isEmpty(appFeatures)) {
                ToastUtils.showToast(this@EditSharingInfoActivity, "请输入游戏特色")
                return@setClickNoRepeat
            }

            // Only ASCII spaces are removed before counting. "a b c d e f" has 11 characters but
            // counts as 6 and is rejected. Tabs and newlines still count, and length counts UTF-16
            // units.
            if (appFeatures.replace(" ", "").length < 10) {
                ToastUtils.showToast(this@EditSharingInfoActivity, "输入游戏特色不能少于10字")
                return@setClickNoRepeat
            }

            if (TextUtils.isEmpty(appIntroduction)) {
                ToastUtils.showToast(this@EditSharingInfoActivity, "请输入应用简介")
                return@setClickNoRepeat
            }

            if (appIntroduction.replace(" ", "").length < 10) {
                ToastUtils.showToast(this@EditSharingInfoActivity, "应用简介不能少于10字")
                return@setClickNoRepeat
            }

            localImgPaths = getSelectedPhotos()

            // Fewer than three screenshots are refused. For example, two selected photos stop the
            // save here.
            if (localImgPaths == null || (localImgPaths?.size ?: AppConstants.EMPTY_LIST_SIZE) < 3) {
                ToastUtils.showToast(this@EditSharingInfoActivity, "应用截图不能少于3张")
                return@setClickNoRepeat
            }

            shareInfo?.apply {
                name = appName
                features = appFeatures
                introduction = appIntroduction

                // If no icon was picked while this screen was open, the previous custom path is
                // kept as it is.
                customIcon = if (AppCheckHelpers.AppPackageChecker.isEmpty(pickedIconPaths)) customIcon else pickedIconPaths?.get(0)
                // The validated list from getSelectedPhotos is assigned to the record just before
                // the write.
                this.localImgPaths = this@EditSharingInfoActivity.localImgPaths
                // greenDAO update writes the row matched by the entity's key. It inserts nothing
                // if that row is absent.
                appShareInfoDao.update(this)
            }

            // Result code 1 with an empty intent is returned whether or not a record was updated.
            setResult(1, Intent())
            finish()
        }

        binding?.f?.setClickNoRepeat(1000L) {
            // The confirm dialog appears only when an earlier pick left at least one path.
            // Otherwise the picker opens directly.
            if (!AppCheckHelpers.AppPackageChecker.isEmpty(pickedIconPaths)) {
                if ((pickedIconPaths?.size ?: AppConstants.EMPTY_LIST_SIZE) > 0) {
                    DialogFactory.showConfirmDialog(this, "您已选择了一张图片作为icon，是否选择更换？", "取消", "更换"
                    ) { _, which: Int ->
                        if (which == 3) {
                            pickImage()
                        }
                    }.show()
                    return@setClickNoRepeat
                }
            }

            pickImage()
        }
    }

    private fun pickImage() {
        // Both storage permissions must already be granted. Otherwise a request with code 112 is
        // made and this method does not open the picker itself.
        if (PermissionUtils.getInstance().hasPermissions(
                this@EditSharingInfoActivity,
                *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            )
        ) {
            // Opens a single-image picker that also allows camera capture through the package's
            // file provider authority. The result arrives in onActivityResult under
            // REQUEST_SELECT_IMAGE.
            Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .capture(true)
                .captureStrategy(CaptureStrategy(true, "$packageName.MyFileProvider"))
                .maxSelectable(1)
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .forResult(REQUEST_SELECT_IMAGE)
        } else {
            val content = AppBrand.getAppName(this@EditSharingInfoActivity) + "申请存储权限"
            PermissionUtils.getInstance().requestPermissions(
                this@EditSharingInfoActivity,
                content,
                112,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE))
        }
    }

    /**
     * Returns null when binding is null, which the save handler treats as too few screenshots.
     */
    private fun getSelectedPhotos(): ArrayList<String>? {
        return binding?.g?.photos
    }

    override fun getClassName(): String {
        return getString(R.string.bm_edit_sharing_info_page)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results are handled here. Every other request code is passed to g.
        when (requestCode) {
            REQUEST_SELECT_IMAGE -> {
                if (data != null) {
                    // A cancelled pick with null data keeps the previous selection. A returned
                    // result replaces it, even when the list is empty. The first path is previewed
                    // only, and it is stored when save succeeds.
                    pickedIconPaths = Matisse.obtainPathResult(data)
                    if (pickedIconPaths != null && (pickedIconPaths?.size ?: AppConstants.EMPTY_LIST_SIZE) > 0) {
                        val iconPath = pickedIconPaths?.get(0)
                        ImageLoader.loadRoundedImage(this, iconPath, binding?.e,  10,
                            ContextCompat.getColor(this,R.color.black_50_000000))
                    }
                }
            }
            else -> {
                binding?.g?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        /**
         * Request code that routes the icon picker's result in onActivityResult.
         */
        const val REQUEST_SELECT_IMAGE = 1001
    }
}

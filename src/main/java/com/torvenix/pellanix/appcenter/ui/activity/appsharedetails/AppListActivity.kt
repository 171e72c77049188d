/*
 * Lets the user pick one installed app to share. loadData reads the installed packages on a new
 * thread and turns the non-system apps into ApkListBean rows with an icon, label, path and size.
 * Each row gets an A–Z index letter from its label's pinyin, the rows are sorted and shown, and
 * typed text filters them. A tap checks login, then network type, then calls requestShare, which
 * sends the package name and an MD5 identification to AppListVM. When shareResult arrives, observe
 * hashes the chosen APK file and posts the bean on EventBus before closing.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.appcenter.databinding.ActivityAppListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.ApkListAdapter
import com.torvenix.pellanix.appcenter.vm.appsharedetails.AppListVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import app.common.util.CommonParams
import app.common.util.Md5Util
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.prefs.UserManager
import app.main.common.data.sort.LetterComparator
import app.download.install.AppInstallHelper
import com.github.promeg.pinyinhelper.Pinyin
import app.rx.binding.widget.RxTextChanges
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class AppListActivity : BmBaseActivity<ActivityAppListBinding>(), OnItemClickListener {
    private var apkAdapter: ApkListAdapter? = null
    private var installedPackages: List<PackageInfo>? = null
    /**
     * Full sorted list built once in loadData; filterData reads it and never changes it.
     */
    private var apkList: MutableList<ApkListBean>? = null
    /**
     * Rows last shown by filterData; onItemClick reads from this list when isFiltering is false.
     */
    var filteredList: MutableList<ApkListBean>? = null
    /**
     * True when the search box is empty and the full apkList is shown, so onItemClick must index
     * apkList rather than filteredList.
     */
    private var isFiltering: Boolean = false
    private var sortComparator: LetterComparator? = null
    val viewModel: AppListVM by viewModels()
    /**
     * Set in onItemClick before the network checks; requestShare and the shareResult observer both
     * read it.
     */
    var selectedApk: ApkListBean = ApkListBean()

    override fun getClassName(): String {
        return getString(R.string.bm_game_list_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_list
    }


    override fun initView() {
        initActionBar()
        binding?.progressBar?.show()
    }

    @SuppressLint("CheckResult")
    override fun loadData() {
        // 进行异步线程获取apk的所有信息 最后将获取完成的数据返回给ui线程进行ui更新
        Flowable.create<MutableList<ApkListBean>>({
            // Flag 0 asks only for basic package data, which is all buildApkList reads.
            installedPackages = packageManager.getInstalledPackages(0)
            it.onNext(buildApkList(this, installedPackages as MutableList<PackageInfo>))
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding?.progressBar?.hide()
                binding?.progressText?.visibility = View.GONE
                if(it != null) {
                    // Letters are assigned before sorting because LetterComparator is given beans
                    // that already carry their index letter.
                    apkList = computeLetters(it)
                    //根据首字排序
                    sortComparator = LetterComparator()
                    //根据首字排序
                    Collections.sort(apkList, sortComparator)
                    apkAdapter = ApkListAdapter(apkList)
                    apkAdapter?.setOnItemClickListener(this)
                    binding?.recyclerView?.apply {
                        layoutManager = LinearLayoutManager(this@AppListActivity)
                        adapter = apkAdapter
                    }
                }
            }

        //输入框获取或者失去焦点时的监听 当获取焦点时 将搜索lable隐藏 否则显示
        binding?.searchInput?.onFocusChangeListener =
            View.OnFocusChangeListener { _, b ->
                if (b) {
                    binding?.searchLabel?.visibility = View.GONE
                } else {
                    binding?.searchLabel?.visibility = View.VISIBLE
                }
            }

        //输入框内容的监听
        binding?.searchInput?.let {
            // An empty box restores the full list; any other text narrows it through filterData.
            RxTextChanges.textChanges(it)
                .debounce(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { price ->
                    if (price.isNullOrEmpty()) {
                        isFiltering = true
                        apkAdapter?.setNewInstance(apkList)
                    } else {
                        isFiltering = false
                        filterData(price.toString())
                    }
                }
        }
        //输入框的软键盘回车监听事件
        binding?.searchInput?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                // Runs the same filter as typing, but an empty query shows a toast and returns
                // false so the key event is not consumed.
                val search: String = binding?.searchInput?.text.toString()
                if (TextUtils.isEmpty(search)) {
                    ToastUtils.showToast(this, getString(R.string.search_content_null))
                    return@setOnEditorActionListener false
                } else {
                    filterData(search)
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }
    }

    //从包名中 过滤掉google、google service
    private fun isGoogleServicePackage(rawPackageName: String): Boolean {
        // These two packages are kept in the list even though they are system apps; see
        // isSystemApp.
        return "com.android.vending" == rawPackageName || "com.google.android.gms" == rawPackageName
    }
    //发送参数请求
    private fun requestShare() {
        binding?.progressBar?.show()
        binding?.progressText?.visibility = View.VISIBLE
        val applyHashMap = CommonParams.instance.getCommonParams(this)
        selectedApk.let {
            applyHashMap["packageName"] = selectedApk.packageName.toString()
            // Example: package "com.x", versionCode "12" and appSize "3456" give "com.x123456". A
            // user id of 7 then makes the hashed input "com.x1234567". A null user id is inserted
            // as the text "null".
            val mdApkId = selectedApk.packageName.toString() + selectedApk.appVersionCode + selectedApk?.appSize
            val mdUserId = UserManager.instance.user?.id
            val mdIdf = Md5Util.MD5("$mdApkId$mdUserId")
            applyHashMap["identification"] = mdIdf
        }
        viewModel.shareableApp(applyHashMap)
    }

    @SuppressLint("CheckResult")
    override fun observe() {
        // 访问网络出错的异常监听
        viewModel.errorMessage.observe(this) {
            binding?.progressBar?.hide()
            binding?.progressText?.visibility = View.GONE
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.showToast(this, it)
            }
        }
        //分享结果监听
        viewModel.shareResult.observe(this) {
            //分享成功后在子线程计算md5 再通过EventBus发送所选应用
            val apk = selectedApk
            // The bean is captured into apk first, so the hash and the EventBus post apply to the
            // same object. The file MD5 is computed on an io thread because it reads the whole
            // APK.
            Flowable.fromCallable { AppInstallHelper.getFileMd5(this, apk.path, "") }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { md5 ->
                    binding?.progressBar?.hide()
                    binding?.progressText?.visibility = View.GONE
                    apk.md5 = md5
                    EventBus.getDefault().post(apk)
                    // Closing here ends the flow; the receiver of the posted bean is whoever
                    // subscribes to ApkListBean on EventBus.
                    finish()
                }
        }
    }
    //搜索方法
    private fun filterData(filterStr: String) {
        apkList?.let {
            // Built fresh on each call, so a list passed earlier to the adapter is not changed
            // when the query changes.
            filteredList = ArrayList()
            if (TextUtils.isEmpty(filterStr)) {
                // With an empty query the result is the full apkList itself, not a copy.
                filteredList = it
            } else {
                filteredList?.clear()
                for (sortModel in it) {
                    val apkName = sortModel.name.toString()
                    // The query's case is kept as typed. The raw label, the pinyin as returned and
                    // its lower- and uppercase forms are each tested, so "wx" matches when the
                    // lowercased pinyin contains "wx".
                    if (apkName.contains(filterStr) || Pinyin.toPinyin(apkName, "").contains(filterStr) || Pinyin.toPinyin(apkName, "").lowercase()
                            .contains(filterStr) || Pinyin.toPinyin(apkName, "").uppercase()
                            .contains(filterStr)
                    ) {
                        filteredList?.add(sortModel)
                    }
                }
            }
            // 根据a-z进行排序
            Collections.sort(filteredList, sortComparator)
            apkAdapter?.setNewInstance(filteredList)
        }
    }

    /**初始化actionbar**/
    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle("", "")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    private fun computeLetters(rawApkList: MutableList<ApkListBean>): MutableList<ApkListBean> {
        val apkData: MutableList<ApkListBean> = ArrayList()
        // Reverses the caller's list in place; the order is reset anyway by the sort in loadData.
        rawApkList.reverse()

        //组装app对象 添加对应的字母属性
        for (index in rawApkList.indices) {
            val item: ApkListBean = rawApkList[index]
            try {
                //提取应用名称的首字母
                val applicationName: String? = item.name
                val baseString: String = Pinyin.toPinyin(applicationName, "")
                // Empty or blank pinyin makes substring throw; the catch below then gives "#".
                val pinyin = baseString.trim { it <= ' ' }.substring(0, 1).uppercase()
                val sPattern = "[A-Z]"
                // Only a single Latin capital counts as an index letter. Digits, symbols and other
                // scripts fall into the "#" group.
                if (pinyin.matches(sPattern.toRegex())) {
                    item.letters = pinyin.uppercase()
                } else {
                    item.letters = "#"
                }
            } catch (e: Exception) {
                item.letters = "#"
            }
            apkData.add(item)
        }
        return apkData
    }


    private fun buildApkList(context: Context, packages: MutableList<PackageInfo>): MutableList<ApkListBean> {
        val pm: PackageManager = context.packageManager
        val ret: MutableList<ApkListBean> = ArrayList<ApkListBean>();
        for (info in packages) {
            //是自己或者是系统软件就过滤掉
            if ((context.applicationInfo.packageName == info.packageName) || (isSystemApp(info))){
                continue
            }
            val srcF: ApplicationInfo = info.applicationInfo
            // Prefers the public APK path and falls back to sourceDir; a package with neither is
            // skipped.
            var appFile: String? = srcF.publicSourceDir
            if (appFile == null) {
                appFile = srcF.sourceDir
            }
            if (appFile == null) {
                continue
            }
            val apkInstance = ApkListBean()
            apkInstance.packageName = info.packageName;
            apkInstance.appVersion = info.versionName;
            apkInstance.appVersionCode = info.versionCode.toString();
            apkInstance.fastOpen = true;
            apkInstance.path = appFile;
            apkInstance.icon = srcF.loadIcon(pm);
            apkInstance.name = srcF.loadLabel(pm).toString();
            // Size is the byte length of the file at publicSourceDir, kept as text for the
            // identification hash in requestShare.
            apkInstance.appSize = (File(srcF.publicSourceDir).length()).toString();
            ret.add(apkInstance)
        }
        return ret
    }

    private fun isSystemApp(info: PackageInfo): Boolean {
        // A package is treated as system only when FLAG_SYSTEM is set and it is not one of the two
        // excepted packages.
        val isSysApp = info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
        return isSysApp && !isGoogleServicePackage(info.packageName)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //先检查登录状态
        val user = UserManager.instance.user
        // A null user also stops here: the id check yields null, not -1, but the empty-token check
        // is true.
        if( (user?.id?.toInt() ==-1) || (TextUtils.isEmpty(user?.token))){
            ToastUtils.showToast(this, "")
            return
        }
        //根据当前是否处于搜索状态 从对应的集合中取出所选应用
        if (isFiltering){
            apkList?.let {
                it[position]?.let { item ->
                    selectedApk = item
                }
            }
        }else{
            filteredList?.let {
                it[position]?.let { item ->
                    selectedApk = item
                }
            }
        }
        //检查当前网络情况 若处于无网络环境 则弹出吐司提示
        if(!BmNetWorkUtils.isNetWorkAvailable()){
            ToastUtils.showToast(this, "")
            return
        }
        //检查当前网络 如果是移动网络 此时分享游戏将耗费流量
        if(BmNetWorkUtils.isNetTypeIsCellular()){
            // On cellular the share only starts after the user confirms; any other button just
            // closes the dialog.
            DialogFactory.createConfirmDialog(this,
                "\u68c0\u6d4b\u5230\u5f53\u524d\u5904\u4e8e\u79fb\u52a8\u7f51\u7edc,\u5206\u4eab\u6e38\u620f\u9700\u8981\u4e0a\u4f20\u5c06\u6d88\u8017\u6d41\u91cf,\u662f\u5426\u7ee7\u7eed?",
                "",
                "",
                object : CommonDialog.DialogClickListener {
                    override fun onViewClick(dialog: CommonDialog?, which: Int) {
                        when (which) {
                            AppConstants.CONFIRM -> {
                                requestShare()
                            }
                        }
                    }
                }
            ).show()
        }else{
            requestShare()
        }
    }
}

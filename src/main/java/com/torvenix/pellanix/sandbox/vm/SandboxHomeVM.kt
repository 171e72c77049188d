/*
 * Loads the sandbox home screen's data and publishes it through LiveData for the UI to observe.
 * Each loader launches a coroutine in viewModelScope and builds the common request parameters from
 * the application context. It then collects a SandboxRepo flow. On failure, catch passes the error
 * to handlerError and posts null or zero, so observers get an empty state instead of waiting
 * forever.
 */
package com.torvenix.pellanix.sandbox.vm

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.FileLogger
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.sandbox.bean.AdvAndModBean
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SandboxHomeVM: BaseViewModel() {

    val mBanner = MutableLiveData<List<AdvAndModBean>>() // 轮播图
    val mTitleData = MutableLiveData<String?>() // 热门分类标题文案
    val mHotData = MutableLiveData<List<AdvAndModBean>>() // 热门分类

    val mGoogleCloud = MutableLiveData<List<AppInfoEntity?>?>() // type 为 2 时的链接
    val mGoogleUrlDatas = MutableLiveData<List<AppInfoEntity?>?>() // 谷歌基础框架

    val mAuditArchive = MutableLiveData<Int>() // 未审核存档数量

    /**
     * 获取未审核存档数量
     */
    fun getCountUnAuditArchive() {
        viewModelScope.launch {
            val context = BaseApplication.app
            val map = CommonParams.getCommonParamsMap(context)
            SandboxRepo.getCountUnAuditArchive(map)
                .catch {
                    handlerError(it)
                    // A failed count request reports zero, which leaves the badge empty rather
                    // than holding the last count.
                    mAuditArchive.postValue(0)
                }
                .collect { resp ->
                    mAuditArchive.postValue(resp)
                }
        }
    }

    /**
     * 首页的轮播图和模块数据
     */
    fun getHomeBannerAndModData() {
        viewModelScope.launch {
            val context = BaseApplication.app
            val map = CommonParams.getCommonParamsMap(context)

            SandboxRepo.getHomeBannerAndModData(map)
                .catch {
                    handlerError(it)
                    // On failure all three home values are cleared together, so banner, category
                    // list and title never mix old and new data.
                    mBanner.postValue(null)
                    mHotData.postValue(null)
                    mTitleData.postValue(null)
                }
                .collect { resp ->
                    val templates = resp?.templates
                    if(templates != null) {
                        for (bean in templates) {
                            // Templates are matched only by code. "banner" feeds mBanner and
                            // "category" feeds the hot list and its title, while other codes are
                            // skipped. If two templates share a code, postValue keeps only the
                            // latest pending value, so the later one normally wins.
                            when {
                                "banner" == bean?.code -> {
                                    mBanner.postValue(bean?.data)
                                }
                                "category" == bean?.code -> {
                                    mHotData.postValue(bean?.data)
                                    val titleList = bean?.title?.data
                                    // Only the first title entry's leftTitle is used. If the list
                                    // is null or empty, mTitleData is not posted and keeps its
                                    // previous value.
                                    if (titleList != null && titleList.size > 0) {
                                        mTitleData.postValue(titleList[0].leftTitle)
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }else {
                        mBanner.postValue(null)
                        mHotData.postValue(null)
                        mTitleData.postValue(null)
                        print("运行这里1")
                    }
                }
        }
    }

    /**
     * 获取谷歌基础框架链接，type 为 2 时结果存入 mGoogleCloud
     */
    fun googleFrameworkUrl(type: Int) {
        viewModelScope.launch {
            val context = BaseApplication.app
            val map = CommonParams.getCommonParamsMap(context)
            // The same type is sent to the server and also chooses the target LiveData in both
            // catch and collect. For example, a failed request with TYPE_CLOUD_PHONE clears only
            // mGoogleCloud and leaves mGoogleUrlDatas untouched.
            map["type"] = type.toString()

            SandboxRepo.googleFrameworkUrl(map)
                .catch {
                    handlerError(it)
                    if (type == MODInstalledAppUtils.TYPE_CLOUD_PHONE) {
                        mGoogleCloud.postValue(null)
                    } else {
                        mGoogleUrlDatas.postValue(null)
                    }
                }
                .collect { resp ->
                    if(type == MODInstalledAppUtils.TYPE_CLOUD_PHONE){
                        mGoogleCloud.postValue(resp)
                    }else{
                        mGoogleUrlDatas.postValue(resp)
                    }
                }
        }
    }


    fun startPhoneAppList(view: View?) {
        // With a null view nothing is registered. The registered handler only writes a log line
        // and tracks a navigation event under HOME_FRAGMENT; it does not navigate in this code.
        view?.setClickNoRepeat {
            FileLogger.log(HOME_FRAGMENT)
            EventReporter.trackEvent(it.context,HOME_FRAGMENT + " 跳转","本地列表页")
        }
    }

    companion object {
        /** The sandbox home page's class name, which these reports name it by. */
        private const val HOME_FRAGMENT = "com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment"
    }
}

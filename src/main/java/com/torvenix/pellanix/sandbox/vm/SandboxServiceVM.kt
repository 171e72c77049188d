/*
 * A singleton view model that runs sandbox and cloud-archive requests through SandboxRepo on
 * viewModelScope and returns results in two ways. LiveData fields carry the common list, the
 * archive save result and the mod info report result, while EventBus events carry player cloud
 * files, the user's own cloud files and deletions. The other reports only log whether they
 * succeeded. The two cloud-file queries read the app id stored under "rencent_start_apppid" and a
 * saved id keyed by that app id, so those preferences must be written before those calls. Each
 * call launches on its own, so results from overlapping calls arrive in the order their flows
 * finish.
 */
package com.torvenix.pellanix.sandbox.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.sandbox.bean.event.ModDeleteCloudFileEvent
import com.torvenix.pellanix.sandbox.bean.event.ModMyCloudFileEvent
import com.torvenix.pellanix.sandbox.bean.event.ModPlayerCloudFileEvent
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import app.common.util.CommonParams
import app.common.util.FileLogger
import app.prefs.PrefsUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object SandboxServiceVM : BaseViewModel() {
    /**
     * Holds the list from each successful getCommonList emission, or null when that flow fails, so
     * observers must treat null as a failure.
     */
    val mSandboxCommonListDatas = MutableLiveData<List<AppInfoEntity>?>()

    /**
     * Set to "1" after each successful updateCloudInfo emission and to null on failure.
     */
    val mSandboxSaveColudDatas = MutableLiveData<String?>()

    /**
     * Posts true for each emission and false on error; postValue lets it be set from a background
     * thread.
     */
    val modInfoReportData = MutableLiveData<Boolean>()

    /**
     * If the repository flow completes without emitting, neither true nor false is posted.
     */
    fun modInfoReport(map: Map<String, Any>) {
        viewModelScope.launch {
            SandboxRepo.modInfoReport(map).catch {
                modInfoReportData.postValue(false)
            }.collect {
                modInfoReportData.postValue(true)
            }
        }
    }

    /**
     * The outcome is only logged and nothing reaches observers.
     */
    fun ggOrByReport(map: Map<String, Any>) {
        viewModelScope.launch {
            SandboxRepo.ggOrByReport(map).catch {
                FileLogger.helper.e("lxy","ggOrByReport---"+"上报失败")
            }.collect {
                FileLogger.helper.e("lxy","ggOrByReport---"+"上报成功")
            }
        }
    }


    fun getPlayerCloudFile(context: Context, page: String) {
        // The cast needs the stored value to be a String, otherwise it throws ClassCastException.
        val appId = PrefsUtils.getValue(context, "rencent_start_apppid", "") as String
        val map = CommonParams.getInstance().commonParams(context)
        map["appId"] = appId
        map["pageNum"] = page
        map["pageSize"] = "10"
       // For example, with appId "abc" this reads flag_cloud_file_save_id_abc; a stored 42 adds
       // shareId "42", and -1 leaves the key out.
       val id= PrefsUtils.getValue(context, "flag_cloud_file_save_id_"+appId, -1L) as Long
        if(id!=-1L){
            map["shareId"] = id.toString()
        }

        viewModelScope.launch {
            // catch handles only errors from the repository flow; an exception thrown inside
            // collect goes to the coroutine instead.
            SandboxRepo.getCloudFileList(map).catch {
                val event = ModPlayerCloudFileEvent()
                event.status = -1
                event.msg = "获取数据失败"
                EventBus.getDefault().post(event)
            }.collect {

                val event = ModPlayerCloudFileEvent()
                if (it == null) {
                    event.status = -1
                    event.msg = "获取数据失败"
                    EventBus.getDefault().post(event)
                } else {
                    // An empty list still posts status 1, with a failure message and no list, so
                    // subscribers must check the list as well as the status.
                    event.status = 1
                    if (it?.getCloudArchiveShareVos() != null && it.getCloudArchiveShareVos().size > 0) {
                        event.list =it.getCloudArchiveShareVos()
                        event.sum = it.getArchiveNum()
                    } else {
                        event.msg = "获取数据失败"
                    }
                    EventBus.getDefault().post(event)
                }
            }
        }
    }


    /**
     * The params are built from the application context, but preferences are read through the
     * given context.
     */
    fun queryDownloadCloudInfo(context: Context, packagename: String) {
        val map = CommonParams.getInstance().commonParams(BaseApplication.getInstance().appContext)
        val appId = PrefsUtils.getValue(context, "rencent_start_apppid", "") as String
        map["packageName"] = packagename
        map["appId"] = appId
        val id=PrefsUtils.getValue(context, "flag_cloud_file_save_id_"+appId, -1L) as Long
        if(id!=-1L){
            // The same saved id is sent here under "id" rather than "shareId".
            map["id"] = ""+id
        }
        viewModelScope.launch {
            SandboxRepo.queryDownloadCloudInfo(map).catch {
                val event = ModMyCloudFileEvent()
                event.status = -1
                event.msg = "获取数据失败"
                EventBus.getDefault().post(event)
            }.collect {
                val event = ModMyCloudFileEvent()
                if (it == null) {
                    event.status = -1
                    event.msg = "获取数据失败"
                    EventBus.getDefault().post(event)
                } else {
                    event.status = 1
                    // As with player files, an empty result keeps status 1 and only sets a
                    // message.
                    if (it.userCloudArchiveVos != null && it.userCloudArchiveVos.size > 0) {
                        event.list =it.userCloudArchiveVos
                    } else {
                        event.msg = "获取数据失败"
                    }
                    EventBus.getDefault().post(event)
                }
            }
        }
    }

    fun deleteCloudFile(ids: String) {
        val map = CommonParams.getInstance().commonParams(BaseApplication.getInstance().appContext)
        // The ids string is passed to the repository unchanged.
        map["ids"] = ids
        viewModelScope.launch {
            // The failure message here is the same text the fetch methods use.
            SandboxRepo.deleteCloudFile(map).catch {
                val event = ModDeleteCloudFileEvent()
                event.status = -1
                event.msg = "获取数据失败"
                EventBus.getDefault().post(event)
            }.collect {
                val event = ModDeleteCloudFileEvent()
                // Each emission of the delete flow posts a success event.
                event.status = 1
                event.msg = "云存档删除成功"
                EventBus.getDefault().post(event)
            }
        }
    }


    /**
     * 云存档上报
     */
    fun cloudFileDownReport(map: Map<String, Any>) {
        viewModelScope.launch {
            // Only logs, and no event or LiveData is posted.
            SandboxRepo.cloudFileDownReport(map).catch {
                FileLogger.helper.e("lxy","云存档上报失败")
            }.collect {
                FileLogger.helper.e("lxy","云存档上报成功")
            }
        }
    }


    /**
     * google 下载上报
     */
    fun getDownloadReport(map:Map<String, String>) {
        viewModelScope.launch {
            // Only logs, and no event or LiveData is posted.
            SandboxRepo.getDownloadReport(map).catch {
                FileLogger.helper.e("lxy","google 下载上报失败")
            }.collect {
               FileLogger.helper.e("lxy","google 下载上报成功")
            }
        }
    }


    fun getCommonList(pageIndex: String) {
        val commonParams = CommonParams.getInstance().commonParams(BaseApplication.getInstance().appContext)
        // dataId and the page size of 10 are fixed; only the page number comes from the caller.
        commonParams["dataId"] = "2173"
        commonParams["pageNum"] = pageIndex
        commonParams["pageSize"] = "10"
        viewModelScope.launch {
            SandboxRepo.getCommonList(commonParams).catch {
                mSandboxCommonListDatas.postValue(null)
            }.collect {
                mSandboxCommonListDatas.postValue(it)
            }
        }
    }


    fun updateCloudInfo(map: Map<String, String>) {
        viewModelScope.launch {
            SandboxRepo.updateCloudInfo(map).catch {
                FileLogger.helper.e("lxy","保存上传云存档失败")
                // The null value tells observers of mSandboxSaveColudDatas that the save failed.
                mSandboxSaveColudDatas.postValue(null)
            }.collect {
                FileLogger.helper.e("lxy","保存上传云存档成功")
                mSandboxSaveColudDatas.postValue("1")
            }
        }
    }
}

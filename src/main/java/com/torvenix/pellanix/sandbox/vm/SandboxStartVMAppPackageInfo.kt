/*
 * Requests update info for one package, keyed by name and MD5, and parses the reply into a map of
 * AppListInfo lists passed to getUpdateList. A flow error, null body, empty text or parse
 * exception each posts null to mModUpdateInfoData instead.
 */
package com.torvenix.pellanix.sandbox.vm

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import app.common.util.CommonParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import okhttp3.ResponseBody

internal suspend fun SandboxStartVM.getAppPackageInfo(pkg: String, md5: String) {
    //应用列表接口请求公共参数
    val params: MutableMap<String, Any> = CommonParams.getParams(BaseApplication.getContext())
    //Mod版本检测的包名
    params["appPackageNameDtoList[0].packageName"] = pkg
    params["appPackageNameDtoList[0].appMD5"] = md5
    SandboxRepo.listAppPackageInfo(params).catch {
        mModUpdateInfoData.postValue(null)
    }.collect { it: ResponseBody? ->
        if (it == null) {
            mModUpdateInfoData.postValue(null)
        } else {
            try {
                // The body can be read only once, and a read or Gson failure lands in the catch
                // below.
                val data = it.string()
                if (TextUtils.isEmpty(data)) {
                    mModUpdateInfoData.postValue(null)
                } else if (data.contains("\"msg\":") && data.contains("\"status\":") || data == "{}" || data == "[]") {
                    // Since && binds before ||, a body holding both "msg": and "status": keys, or
                    // exactly {} or [], skips Gson and yields an empty map.
                    val hashMap: HashMap<String, List<AppListInfo>> = HashMap()
                    getUpdateList(hashMap)
                } else {
                    val hashMap: HashMap<String, List<AppListInfo>> =
                        Gson().fromJson(
                            data,
                            object :
                                TypeToken<HashMap<String, List<AppListInfo>>>() {}.type
                        )
                    getUpdateList(hashMap)
                }
            } catch (e: Exception) {
                mModUpdateInfoData.postValue(null)
                e.printStackTrace()
            }
        }
    }
}

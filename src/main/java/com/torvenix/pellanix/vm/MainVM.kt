/*
 * Fetches a server switch configuration and spreads its entries into local preferences, in-memory
 * constants or LiveData, and runs a set of network requests whose results are posted to LiveData.
 * getVowSwitch and applySwitches both lead into applySwitchConfig, which calls one handler per
 * entry in a fixed list. Each handler URL-decodes the entry's value, usually parses it with Gson
 * into a string map through one of the private TypeToken subclasses, and stores selected fields.
 * Request methods launch in viewModelScope through safeApiCall; switchLiveData and welfareLiveData
 * are shared across calls, while every other method that returns LiveData makes a new one per
 * call. pauseDownloadsFor4G works on the download list instead, clearing a per-task flag on mobile
 * networks and posting a sticky notice when no qualifying task is left.
 */
package com.torvenix.pellanix.vm

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.BuildConfig
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.bean.ApplicationMarketEntity
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import com.torvenix.pellanix.basecommons.bean.CommonSwitchEntity
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.bean.BmNewUserWelfare
import com.torvenix.pellanix.bean.BmReceiveStatus
import com.torvenix.pellanix.bean.VipUnreadSumBean
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.repo.MainRepo
import com.torvenix.downframework.data.entity.CloseServiceNotice
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.braroria.weiget.caijian.FinalConstants
import com.lidroid.xutils.exception.DbException
import app.datacollect.report.DataReporter
import app.common.util.DateUtils
import app.common.base.tools.util.DensityUtil2
import app.common.util.JsonUtils
import app.common.util.PrefsCache
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.ApiRequests
import app.prefs.NumberUtils
import app.core.common.utils.DownloadHelper
import java.net.URLDecoder
import java.util.ArrayList
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Extends BaseViewModel, whose safeApiCall every request method here uses with four callbacks;
 * only handleWholeResponse and, in requestRewardInfo alone, handleResponseData carry any logic.
 */
class MainVM : BaseViewModel() {
    /**
     * Created on first use, so a view model whose request methods are never called builds no
     * MainRepo; every request method and the repoOf property share this one instance.
     */
    private val repo by lazy {
        MainRepo()
    }

    /**
     * Fed only by handleAnniversaryIconConfig, which posts true or false each time
     * applySwitchConfig runs; getVowSwitch returns this same object, so observers from any earlier
     * getVowSwitch call also see each later update.
     */
    private val switchLiveData = MutableLiveData<Boolean>()
    /**
     * Shared across calls: each requestRewardInfo result with non-null data is posted here and
     * replaces the previous value.
     */
    private val welfareLiveData = MutableLiveData<BmNewUserWelfare>()

    /** The repository as the pipeline units (AppVersionCheck, ErrorInfoCheck, ...) reach it. */
    val repoOf: MainRepo
        get() = repo

    /** A new repository for each pipeline unit that asks (ExitDialogFetchJob, VowSwitchFetchJob, ...). */
    fun repoOf(): MainRepo = RepoFactory()

    /** Applies the switches that VowSwitchCollector hands on, as getVowSwitch does. */
    fun applySwitches(context: Context, switchConfig: CommonSwitchContent) = applySwitchConfig(context, switchConfig)

    /**
     * Exposes the mutable object itself, so callers can post to it too; it holds no value until an
     * anniversary switch entry has been processed.
     */
    fun getSwitchLiveData() = switchLiveData

    /**
     * Holds no value until requestRewardInfo receives a non-null result.
     */
    fun getWelfareLiveData() = welfareLiveData


    /**
     * Returns switchLiveData at once, before the request finishes; the Boolean arrives later from
     * the anniversary handler. If the request fails or returns another code, nothing is posted and
     * observers keep whatever value was there before.
     */
    fun getVowSwitch(context: Context, key: String): MutableLiveData<Boolean> {
        viewModelScope.launch {
            safeApiCall(
                call = { repo.getVowSwitch(key) },
                handleWholeResponse = { responseData, message, isSuccess ->
                    if (isSuccess) {
                        // Any other code, an unsuccessful call, or a null data or switch_content
                        // leaves every stored setting and switchLiveData unchanged.
                        if (responseData.code == 200) {
                            responseData.data.let {
                                it?.switch_content?.apply {
                                    // The context captured here is held by the coroutine until the
                                    // response arrives; the clipboard and market-list handlers
                                    // need it.
                                    applySwitchConfig(context, this)
                                }
                            }
                            return@safeApiCall
                        }
                    }
                },
                handleResponseData = {
                },
                error = {
                }
            )
        }
        return switchLiveData
    }

    /**
     * 解析服务端下发的开关配置并写入本地
     */
    private fun applySwitchConfig(context: Context, switchConfig: CommonSwitchContent) {
        // The handlers write disjoint keys, so none depends on another's result. Each one catches
        // its own decoding and parsing failures, so a malformed entry does not stop the entries
        // after it.
        handleBbsConfig(switchConfig.bbs_config)
        handleMallConfig(switchConfig.bamen_mall_config)
        handleSpeedUpConfig(switchConfig.speed_up_config)
        handleExperienceTaskConfig(switchConfig.experience_task_switch)
        handleAccountWrittenOffConfig(switchConfig.account_written_off_config)
        handleBamenAccountRecycleAdv(switchConfig.bamen_account_recycle_adv)
        handleAutoCopyContent(context, switchConfig.bamen_auto_copy_content)
        handleMod64DownloadConfig(switchConfig.mod_64_download_url_380)
        handleRewardSwitchConfig(switchConfig.reward_switch)
        handleMarketListConfig(context, switchConfig.user_praise_jump_appstore_list)
        handleModifyPriceTimeLimit(switchConfig.modify_price_time_limit)
        handleBiuTagNumConfig(switchConfig.biu_tag_num)
        handleWish(switchConfig.wish)
        handleInfringementRemind(switchConfig.infringement_remind)
        handleAnniversaryIconConfig(switchConfig.anniversary_icon_switch)
        handleInCardDescriptionConfig(switchConfig.in_card_description)
    }

    /**
     * Gated by isSwitchOn, so when that is false the stored description is left as it was. When
     * on, the value is URL-decoded, read as a JSON object of strings, and its content field is
     * stored. Example: %7B%22content%22%3A%22Hi%22%7D decodes to {"content":"Hi"} and stores Hi
     * under in_card_description.
     */
    private fun handleInCardDescriptionConfig(switchConfig: CommonSwitchEntity?) {
        if (AppCheckHelpers.AppPackageChecker.isSwitchOn(switchConfig)) {
            try {
                // URLDecoder also turns each plus sign into a space, so a literal plus must arrive
                // encoded as %2B.
                val content = URLDecoder.decode(switchConfig?.value, "UTF-8")
                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            InCardDescriptionToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Checks the value, not just the key, so an explicit JSON null clears the stored
                // description the same way a parse failure or a missing field does.
                if (jsonMap != null && jsonMap["content"] != null) {
                    PrefsCache.Companion.putString("in_card_description", jsonMap["content"])
                } else {
                    PrefsCache.Companion.putString("in_card_description", null)
                }
            } catch (e: Exception) {
                // Reached when decoding throws; here the description is cleared, whereas several
                // sibling handlers keep the old value on a decoding failure.
                PrefsCache.Companion.putString("in_card_description", null)
            }
        }
    }

    /**
     * Writes game_remind and report_remind independently: a map holding only game_remind stores it
     * and clears report_remind. A parse failure leaves jsonMap null, which clears both; a decoding
     * failure is swallowed and leaves both as they were.
     */
    private fun handleInfringementRemind(switchConfig: CommonSwitchEntity?) {
        if (AppCheckHelpers.AppPackageChecker.isSwitchOn(switchConfig)) {
            try {
                val content = URLDecoder.decode(switchConfig?.value, "UTF-8")
                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            MainVM.InfringementRemindToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (jsonMap != null && jsonMap.containsKey("game_remind")) {
                    PrefsCache.Companion.putString("game_remind", jsonMap["game_remind"])
                } else {
                    PrefsCache.Companion.putString("game_remind", null)
                }
                if (jsonMap != null && jsonMap.containsKey("report_remind")) {
                    PrefsCache.Companion.putString("report_remind", jsonMap["report_remind"])
                } else {
                    PrefsCache.Companion.putString("report_remind", null)
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Stores the map's icon field under wish_icon and clears it when parsing fails or the key is
     * missing; when the switch is not on, or decoding throws, the previous icon stays.
     */
    private fun handleWish(switchConfig: CommonSwitchEntity?) {
        if (AppCheckHelpers.AppPackageChecker.isSwitchOn(switchConfig)) {
            try {
                val content = URLDecoder.decode(switchConfig?.value, "UTF-8")
                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            MainVM.WishToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (jsonMap != null && jsonMap.containsKey("icon")) {
                    PrefsCache.Companion.putString("wish_icon", jsonMap["icon"])
                } else {
                    PrefsCache.Companion.putString("wish_icon", null)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Copies the biuTagNum field into biu_tag_num as a plain string, with no numeric check here;
     * it keeps or clears the value under the same rules as handleWish.
     */
    private fun handleBiuTagNumConfig(biuTagNumConfig: CommonSwitchEntity?) {
        if (AppCheckHelpers.AppPackageChecker.isSwitchOn(biuTagNumConfig)) {
            try {
                val content = URLDecoder.decode(biuTagNumConfig?.value, "UTF-8")

                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            BiuTagNumToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (jsonMap != null && jsonMap.containsKey("biuTagNum")) {
                    PrefsCache.Companion.putString("biu_tag_num", jsonMap["biuTagNum"])
                } else {
                    PrefsCache.Companion.putString("biu_tag_num", null)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Copies the timeLimit field into modify_price_time_limit as a string, under the same
     * keep-or-clear rules as handleWish.
     */
    private fun handleModifyPriceTimeLimit(modifyPriceTimeLimit: CommonSwitchEntity?) {
        if (AppCheckHelpers.AppPackageChecker.isSwitchOn(modifyPriceTimeLimit)) {
            try {
                val content = URLDecoder.decode(modifyPriceTimeLimit?.value, "UTF-8")

                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            ModifyPriceToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (jsonMap != null && jsonMap.containsKey("timeLimit")) {
                    PrefsCache.Companion.putString("modify_price_time_limit", jsonMap["timeLimit"])
                } else {
                    PrefsCache.Companion.putString("modify_price_time_limit", null)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Unlike the other handlers, this one checks only that the entry is non-null, not its switch
     * state, and it sets an in-memory constant rather than a preference.
     */
    private fun handleBbsConfig(videoSizeLimit: CommonSwitchEntity?) {
        if (videoSizeLimit != null) {
            try {
                val content = URLDecoder.decode(videoSizeLimit?.value, "UTF-8")

                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            BbsConfigToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (jsonMap != null && jsonMap.containsKey("videoSizeLimit")) {
                    // NumberUtils.parseInt gets 80 as its second argument; when the key is absent
                    // or the JSON does not parse, VIDEOSIZE is not assigned at all.
                    FinalConstants.VIDEOSIZE =
                        NumberUtils.parseInt(jsonMap["videoSizeLimit"], 80)
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Runs unless isSwitchOff reports the entry off. It sets each of the three AppConstants values
     * only when its field is present and non-empty, so missing fields keep their current values.
     */
    private fun handleMallConfig(mallConfig: CommonSwitchEntity?) {
        if (!AppCheckHelpers.AppPackageChecker.isSwitchOff(mallConfig)) {
            try {
                val content = URLDecoder.decode(mallConfig?.value, "UTF-8")

                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            BamenMallConfigToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (jsonMap != null && jsonMap.containsKey("bmbMallUrl") && !TextUtils.isEmpty(
                        jsonMap["bmbMallUrl"]
                    )
                ) {
                    // The lookbehind turns a double slash into one unless a colon comes right
                    // before it, so the scheme's slashes survive; for example p//q//r becomes
                    // p/q/r. cardIntroduction gets the same rewrite below.
                    AppConstants.bmbMallUrl = jsonMap["bmbMallUrl"]?.replace(Regex("(?<!:)//"), "/")
                }
                if (jsonMap != null && jsonMap.containsKey("bmdMallUrl") && !TextUtils.isEmpty(
                        jsonMap["bmdMallUrl"]
                    )
                ) {
                    AppConstants.bmdMallUrl = jsonMap["bmdMallUrl"]?.replace(Regex("(?<!:)//"), "/")
                }
                if (jsonMap != null && jsonMap.containsKey("cardIntroduction") && !TextUtils.isEmpty(
                        jsonMap["cardIntroduction"]
                    )
                ) {
                    AppConstants.cardIntroduction = jsonMap["cardIntroduction"]?.replace(Regex("(?<!:)//"), "/")
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Stores the switch field as it stands under bm_speed, through DensityUtil2 rather than
     * PrefsCache, and only when it is non-empty. No particular value is required, and in every
     * other case the old value stays.
     */
    private fun handleSpeedUpConfig(speedUpConfig: CommonSwitchEntity?) {
        if (!AppCheckHelpers.AppPackageChecker.isSwitchOff(speedUpConfig)) {
            try {
                val content = URLDecoder.decode(speedUpConfig?.value, "UTF-8")

                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            SpeedUpConfigToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (jsonMap != null && jsonMap.containsKey("switch") && !TextUtils.isEmpty(
                        jsonMap["switch"]
                    )
                ) {
                    // The cast holds because the emptiness check above has already ruled out null.
                    DensityUtil2.putString(
                        "bm_speed",
                        jsonMap["switch"] as String
                    )
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * task_switch becomes true only for the exact string on; off, ON, a missing key or unparsable
     * JSON all store false, while a decoding failure stores nothing.
     */
    private fun handleExperienceTaskConfig(experienceTaskConfig: CommonSwitchEntity?) {
        if (!AppCheckHelpers.AppPackageChecker.isSwitchOff(experienceTaskConfig)) {
            try {
                val content = URLDecoder.decode(experienceTaskConfig?.value, "UTF-8")

                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            ExperienceTaskToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (jsonMap != null && jsonMap.containsKey("switch") && "on" == jsonMap["switch"]) {
                    PrefsCache.Companion.putBoolean("task_switch", true)
                } else {
                    PrefsCache.Companion.putBoolean("task_switch", false)
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * When switch is exactly on, stores the url field, which is null if that key is absent;
     * otherwise account_written_off_config is cleared.
     */
    private fun handleAccountWrittenOffConfig(accountWrittenOffConfig: CommonSwitchEntity?) {
        if (!AppCheckHelpers.AppPackageChecker.isSwitchOff(accountWrittenOffConfig)) {
            try {
                val content = URLDecoder.decode(accountWrittenOffConfig?.value, "UTF-8")

                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            AccountWrittenOffToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (jsonMap != null && jsonMap.containsKey("switch") && "on" == jsonMap["switch"]) {
                    PrefsCache.Companion.putString(
                        "account_written_off_config",
                        jsonMap["url"]
                    )
                } else {
                    PrefsCache.Companion.putString(
                        "account_written_off_config",
                        null
                    )
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Stores the decoded value as a raw string without JSON parsing, so readers of
     * bamen_account_recycle_adv must parse it themselves. Unlike most handlers, it also clears the
     * key when the entry is switched off or decoding fails.
     */
    private fun handleBamenAccountRecycleAdv(bamenAccountRecycleAdv: CommonSwitchEntity?) {
        if (!AppCheckHelpers.AppPackageChecker.isSwitchOff(bamenAccountRecycleAdv)) {
            try {
                val content = URLDecoder.decode(bamenAccountRecycleAdv?.value, "UTF-8")

                PrefsCache.Companion.putString(
                    "bamen_account_recycle_adv",
                    content
                )
            } catch (e: Exception) {
                PrefsCache.Companion.putString(
                    "bamen_account_recycle_adv", null
                )
            }
        } else {
            PrefsCache.Companion.putString("bamen_account_recycle_adv", null)
        }
    }

    /**
     * Runs only while nothing is stored under bamen_auto_copy_content, so the clipboard is written
     * at most once; after a copy, the stored content blocks later passes until that preference is
     * cleared.
     */
    private fun handleAutoCopyContent(context: Context, autoCopyContent: CommonSwitchEntity?) {
        if (!AppCheckHelpers.AppPackageChecker.isSwitchOff(autoCopyContent) && TextUtils.isEmpty(
                PrefsCache.getString("bamen_auto_copy_content")
            )
        ) {
            try {
                val content = URLDecoder.decode(autoCopyContent?.value, "UTF-8")

                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            AutoCopyContentToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // All four conditions must hold; if any fails, nothing is stored and the next
                // configuration fetch tries again.
                if (jsonMap != null && jsonMap.containsKey("switch") && "on" == jsonMap["switch"] && !TextUtils.isEmpty(
                        jsonMap["content"]
                    )
                ) {
                    val cmb =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("Label", jsonMap["content"])
                    cmb.setPrimaryClip(clipData) // 将ClipData内容放到系统剪贴板里。

                    // Written after the clipboard call, so if setPrimaryClip throws, the catch
                    // below swallows it, nothing is recorded, and the copy is tried again next
                    // time.
                    PrefsCache.Companion.putString(
                        "bamen_auto_copy_content",
                        jsonMap["content"]
                    )
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * 保存Mod和64位APP的下载地址
     *
     * @param mod64DownloadUrl 接口返回的信息
     */
    private fun handleMod64DownloadConfig(mod64DownloadUrl: CommonSwitchEntity?) {
        // Like handleBamenAccountRecycleAdv, stores the decoded value unparsed under
        // mod_64_download_url_2 and clears that key when switched off or when decoding fails.
        if (!AppCheckHelpers.AppPackageChecker.isSwitchOff(mod64DownloadUrl)) {
            try {
                val content = URLDecoder.decode(mod64DownloadUrl?.value, "UTF-8")

                PrefsCache.Companion.putString(
                    "mod_64_download_url_2",
                    content
                )
            } catch (e: Exception) {
                PrefsCache.Companion.putString("mod_64_download_url_2", null)
            }
        } else {
            PrefsCache.Companion.putString("mod_64_download_url_2", null)
        }
    }

    /**
     * reward_switch is true only when the rewardSwitch field is exactly on; this entry uses that
     * field name rather than the switch field other handlers read. Unparsable JSON stores false,
     * and a decoding failure stores nothing.
     */
    private fun handleRewardSwitchConfig(rewardSwitchConfig: CommonSwitchEntity?) {
        if (!AppCheckHelpers.AppPackageChecker.isSwitchOff(rewardSwitchConfig)) {
            try {
                val content = URLDecoder.decode(rewardSwitchConfig?.value, "UTF-8")

                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(content, RewardSwitchToken().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (jsonMap != null && jsonMap.containsKey("rewardSwitch") && "on" == jsonMap["rewardSwitch"]) {
                    PrefsCache.Companion.putBoolean("reward_switch", true)
                } else {
                    PrefsCache.Companion.putBoolean("reward_switch", false)
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Turns the decoded JSON array into ApplicationMarketEntity objects and writes them back as
     * JSON under market_list through ApiRequests, so only fields that entity declares survive the
     * round trip. Any parse failure is swallowed and leaves the stored list untouched.
     */
    private fun handleMarketListConfig(context: Context, marketList: CommonSwitchEntity?) {
        if (!AppCheckHelpers.AppPackageChecker.isSwitchOff(marketList)) {
            try {
                val content = URLDecoder.decode(marketList?.value, "UTF-8")

                // An empty decoded string skips the write, so the stored list stays as it was.
                if (!TextUtils.isEmpty(content)) {
                    val applicationMarketEntityList =
                        parseJsonList(content, ApplicationMarketEntity::class.java)

                    val json = Gson().toJson(applicationMarketEntityList)
                    ApiRequests.Companion.getInstance(context).putString("market_list", json)
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Fire-and-forget: every callback is empty, so the result and any error are dropped and the
     * caller gets no signal.
     */
    fun checkCommentLimit(
        map: Map<String, String>
    ) {
        viewModelScope.launch {
            safeApiCall(
                call = { repo.commentLimit(map) },
                handleWholeResponse = { responseData, message, isSuccess ->
                },
                handleResponseData = {
                },
                error = {
                }
            )
        }
    }

    /**
     * Returns a new LiveData per call that gets a value only on success with code 200. Unlike its
     * siblings, it uses let rather than ?.apply, so a null data field is posted as null.
     */
    fun checkReceiveStatus(
        map: Map<String, String>
    ): MutableLiveData<BmReceiveStatus> {
        val liveData = MutableLiveData<BmReceiveStatus>()
        viewModelScope.launch {
            safeApiCall(
                call = { repo.checkReceive(map) },
                handleWholeResponse = { responseData, message, isSuccess ->
                    if (isSuccess) {
                        if (responseData.code == 200) {
                            responseData.data.let {
                                liveData.postValue(it)
                            }
                            return@safeApiCall
                        }
                    }
                },
                handleResponseData = {
                },
                error = {
                }
            )
        }
        return liveData
    }


    /**
     * The returned LiveData gets a value only from a successful code 200 response carrying
     * non-null data; on any other outcome it never receives one.
     */
    fun getErrorInfo(map: Map<String, String>): MutableLiveData<SystemAbnormalityEntity> {
        val liveData = MutableLiveData<SystemAbnormalityEntity>()
        viewModelScope.launch {
            safeApiCall(
                call = { repo.getSystemErrorInfo(map) },
                handleWholeResponse = { responseData, message, isSuccess ->
                    if (isSuccess) {
                        if (responseData.code == 200) {
                            // ?.apply skips null data, so observers get no value rather than a
                            // null.
                            responseData.data?.apply {
                                liveData.postValue(this)
                            }
                            return@safeApiCall
                        }
                    }
                },
                handleResponseData = {
                },
                error = {
                }
            )
        }

        return liveData
    }

    /**
     * 获取最新版本信息
     *
     * @param packageName 包名
     * @param channel     渠道
     * @param map         请求数据
     * @return data
     */
    fun checkAppVersion(
        packageName: String,
        channel: String,
        version: Int,
        map: Map<String, String>
    ): MutableLiveData<UpdateVersion> {
        // A new LiveData per call, so observers of an earlier call's LiveData never see this
        // result; it receives only non-null data from a code 200 response.
        val liveData = MutableLiveData<UpdateVersion>()

        viewModelScope.launch {
            safeApiCall(
                call = { repo.checkAppVersion(packageName, channel, version, map) },
                handleWholeResponse = { responseData, message, isSuccess ->
                    if (isSuccess) {
                        if (responseData.code == 200) {
                            responseData.data?.apply {
                                liveData.postValue(this)
                            }
                            return@safeApiCall
                        }
                    }
                },
                handleResponseData = {
                },
                error = {
                }
            )
        }

        return liveData
    }

    /**
     * Compares the stored reportedDate timestamp with now. When DateUtils.isSameDay says they
     * differ, it clears the cached UserList, resets isReported and reports user info again. It
     * never writes reportedDate itself, and does nothing when no date is stored.
     */
    fun resetReportedDate() {
        val lastReportedDate = PrefsCache.getLong("reportedDate")
        val currentDate = System.currentTimeMillis()
        if (lastReportedDate != null) {
            if (!DateUtils.Companion.isSameDay(lastReportedDate.toLong(), currentDate)) {
                PrefsCache.remove("UserList")
                PrefsCache.Companion.putBoolean("isReported", false)
                DataReporter.getInstance().reportUserInfo(BaseApplication.Companion.getBaseApplication())
            }
        }
    }

    /**
     * Takes the application context and the build's version code instead of caller arguments; it
     * posts only non-null data from a code 200 response.
     */
    fun getExitDialog(): MutableLiveData<AdvContentData> {
        val liveData = MutableLiveData<AdvContentData>()
        viewModelScope.launch {
            safeApiCall(
                call = {
                    repo.getExitDialogAdv(
                        BaseApplication.Companion.getBaseApplication(),
                        BuildConfig.VERSION_CODE
                    )
                },
                handleWholeResponse = { responseData, message, isSuccess ->
                    if (isSuccess) {
                        if (responseData.code == 200) {
                            responseData.data?.apply {
                                liveData.postValue(this)
                            }
                            return@safeApiCall
                        }
                    }
                },
                handleResponseData = {
                },
                error = {
                }
            )
        }

        return liveData
    }


    /**
     * Fire-and-forget like checkCommentLimit; a failed upload is neither retried nor reported
     * back.
     */
    fun sendPushClientId(map: Map<String, String>) {
        viewModelScope.launch {
            safeApiCall(
                call = {
                    repo.sendPushClientId(
                        map
                    )
                },
                handleWholeResponse = { responseData, message, isSuccess ->
                },
                handleResponseData = {
                },
                error = {
                }
            )
        }
    }


    /**
     * Same pattern as getErrorInfo: a new LiveData per call, posted only on a code 200 response
     * with data.
     */
    fun getVipUnreadSum(map: Map<String, String>): MutableLiveData<VipUnreadSumBean> {

        val liveData = MutableLiveData<VipUnreadSumBean>()

        viewModelScope.launch {
            safeApiCall(
                call = { repo.vipUnreadSum(map) },
                handleWholeResponse = { responseData, message, isSuccess ->
                    if (isSuccess) {
                        if (responseData.code == 200) {
                            responseData.data?.apply {
                                liveData.postValue(this)
                            }
                            return@safeApiCall
                        }
                    }
                },
                handleResponseData = {
                },
                error = {
                }
            )
        }

        return liveData
    }

    /**
     * The only request here that reads its result through handleResponseData; handleWholeResponse
     * is empty, so this method checks no response code itself.
     */
    fun requestRewardInfo(map: Map<String, String>) {
        viewModelScope.launch {
            safeApiCall(
                call = {
                    repo.getRewardInfo(
                        map
                    )
                },
                handleWholeResponse = { responseData, message, isSuccess ->
                },
                handleResponseData = {
                    // The welfare goes to the new-user dialog through getWelfareLiveData.
                    it?.let { welfare -> welfareLiveData.postValue(welfare) }
                },
                error = {
                }
            )
        }
    }


    /**
     * A new LiveData per call; it receives non-null data only from a successful code 200 response.
     */
    fun getRecurringUser(map: Map<String, String>): MutableLiveData<BmRecurringUserEntity> {
        val liveData = MutableLiveData<BmRecurringUserEntity>()

        viewModelScope.launch {
            safeApiCall(
                call = {
                    repo.getRecurringUser(
                        map
                    )
                },
                handleWholeResponse = { responseData, message, isSuccess ->
                    if (isSuccess) {
                        if (responseData.code == 200) {
                            responseData.data?.apply {
                                liveData.postValue(this)
                            }
                            return@safeApiCall
                        }
                    }
                },
                handleResponseData = {
                },
                error = {
                }
            )
        }
        return liveData
    }

    /**
     * Fire-and-forget: the response and any error are ignored.
     */
    fun requestReturningBeans(map: Map<String, String>) {
        viewModelScope.launch {
            safeApiCall(
                call = {
                    repo.getNoLoginRecoverBeans(
                        map
                    )
                },
                handleWholeResponse = { responseData, message, isSuccess ->
                },
                handleResponseData = {
                },
                error = {
                }
            )
        }
    }


    /**
     * Unlike the other handlers, every path posts a value: true only when the entry is on and the
     * decoded map's switch field is exactly on, and false otherwise, including decoding or parsing
     * failures. So getVowSwitch observers always get an answer once the configuration has been
     * applied.
     */
    private fun handleAnniversaryIconConfig(switchConfig: CommonSwitchEntity?) {
        if (AppCheckHelpers.AppPackageChecker.isSwitchOn(switchConfig)) {
            try {
                val content = URLDecoder.decode(switchConfig?.value, "UTF-8")
                val jsonMap = try {
                    JsonUtils.helper.getGson()
                        .fromJson<MutableMap<String, String>>(
                            content,
                            AnniversaryIconToken().type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (jsonMap != null && jsonMap.containsKey("switch") && "on" == jsonMap["switch"]) {
                    switchLiveData.postValue(true)
                } else {
                    switchLiveData.postValue(false)
                }

            } catch (e: Exception) {
                switchLiveData.postValue(false)
            }
        } else {
            switchLiveData.postValue(false)
        }
    }


    /**
     * Parses in two steps, first into raw JsonObject elements and then each element into clazz;
     * this keeps the element type that erasure would otherwise lose. Example: an array of two
     * objects yields two items in the same order.
     */
    private fun <T> parseJsonList(jsonArrayString: String, clazz: Class<T>): List<T> {
        val resultList = mutableListOf<T>()
        val jsonArray = Gson().fromJson<ArrayList<JsonObject>>(
            jsonArrayString,
            JsonObjectListToken().type
        )
        for (jsonObject in jsonArray) {
            val item = Gson().fromJson(jsonObject, clazz)
            resultList.add(item)
        }
        return resultList
    }


    /**
     * 停止4G网络下载任务
     */
    fun pauseDownloadsFor4G() {
        // Set true as soon as the second scan finds one task that still qualifies.
        var support = false
        val mDownloadHelper =
            if (DownloadHelper.appContext != null) BMDownloadService.getDownloadHelper(DownloadHelper.appContext!!) else null
        // The first pass runs only on a mobile network. It clears the 4G-download flag on each
        // task whose appstatus is not 2 and whose state is 0, 1 or 2, and saves each one through
        // updateAppInfo; a database error on one task is printed and the loop moves on.
        if (BmNetWorkUtils.Companion.isMobileNetwork() && mDownloadHelper != null) {

            val dataFin = mDownloadHelper.getDownloadList()
            if (dataFin != null && !dataFin.isEmpty()) {
                for (data in dataFin) {
                    // Both passes use this same filter, so the tasks counted in the second pass
                    // are exactly those the first pass would update.
                    if (data.appstatus != 2)
                        if (data.state == 0 || data.state == 2 || data.state == 1) {
                            try {
                                data.setIs4GDownload(false)
                                mDownloadHelper.updateAppInfo(data)
                            } catch (e: DbException) {
                                e.printStackTrace()
                            }

                        }
                }
            }
        }

        // The second pass runs on any network and reads the list again after the updates above.
        if (mDownloadHelper != null) {
            val dataFin = mDownloadHelper.getDownloadList()
            if (dataFin != null && !dataFin.isEmpty()) {
                for (data in dataFin) {
                    if (data.appstatus != 2)
                        if (data.state == 0 || data.state == 2 || data.state == 1) {
                            support = true
                            break
                        }
                }
                // Sent only when the list is non-empty but none of its tasks passes the filter; an
                // empty or null list posts nothing. It is posted as sticky, so a subscriber that
                // registers later still receives it.
                if (!support) {
                    EventBus.getDefault().postSticky(CloseServiceNotice())
                }
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the full generic type at runtime, which Gson needs because type
     * erasure strips the element type from a plain ArrayList class.
     */
    private class JsonObjectListToken : TypeToken<ArrayList<JsonObject>>()

    /**
     * This and every map token below capture the same MutableMap<String, String> type, so any of
     * them gives an equal result; each handler simply uses its own.
     */
    private class BbsConfigToken : TypeToken<MutableMap<String, String>>()

    private class BiuTagNumToken : TypeToken<MutableMap<String, String>>()

    private class WishToken : TypeToken<MutableMap<String, String>>()

    private class InCardDescriptionToken :
        TypeToken<MutableMap<String, String>>()


    private class AnniversaryIconToken : TypeToken<MutableMap<String, String>>()

    private class InfringementRemindToken :
        TypeToken<MutableMap<String, String>>()

    private class ModifyPriceToken :
        TypeToken<MutableMap<String, String>>()

    private class BamenMallConfigToken :
        TypeToken<MutableMap<String, String>>()

    private class SpeedUpConfigToken :
        TypeToken<MutableMap<String, String>>()

    private class ExperienceTaskToken :
        TypeToken<MutableMap<String, String>>()

    private class AccountWrittenOffToken :
        TypeToken<MutableMap<String, String>>()

    private class AutoCopyContentToken :
        TypeToken<MutableMap<String, String>>()

    private class RewardSwitchToken :
        TypeToken<MutableMap<String, String>>()

}

/*
 * Runs a rebate application form. It either reloads an existing application through
 * loadRebateRecord, or fetches per-game info for a new one through selectGame and
 * loadApplyGameInfo. The loaders copy server values into the shared observable that the view binds
 * to, and into mutable selection fields that submit later reads. A rebateApplicationId of -1 marks
 * a new application; any other value is a re-apply, which skips the game, account and date checks
 * and sends that id instead. loading and submitting tell the view about progress and outcome.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyBean
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyGameInfosBean
import com.torvenix.pellanix.welfarecenter.http.RebateApiRepo
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable
import com.prolificinteractive.materialcalendarview.CalendarDay
import app.common.util.CommonParams
import app.common.util.FileLogger
import app.common.util.ToastUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class RebateApplySubmitViewModel : BaseViewModel() {

    val observable = RebateApplySubmitObservable()

    private val application: Application = BaseApplication.getInstance()

    private val repo: RebateApiRepo = RebateApiRepo.instance

    var currentGame: RebateApplyBean? = null
    var selectedChildUser: RebateApplyGameInfosBean.RebateInfosBean.ChildUserInfoBean? = null
    /**
     * Calendar days of the current account's existing applications; fillCalendarDays clears and
     * refills this same list instance rather than replacing it.
     */
    var selectedDays: MutableList<CalendarDay>? = null
    var rebateInfos: List<RebateApplyGameInfosBean.RebateInfosBean?>? = null
    var selectedDay: CalendarDay? = null
    /**
     * Copied from the game info response and reset to 0 whenever another game is loaded.
     */
    var rebateDays: Int = 0

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    val submitting: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Only the value 1 makes submit require a role ID; the loaders store 0 when the response has
     * no appDetail.
     */
    var needRoleId = 1
    var contactRequired = false
    /**
     * Must be set before loadRebateRecord or submit is called; -1 selects the new-application path
     * in submit.
     */
    var rebateApplicationId = -1
    /**
     * Taken from the loaded record, falling back to -1 when the record carries no app.
     */
    var appId = -1

    /**
     * Formats the new-application rebateDate parameter, e.g. 2019-10-28.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Sends rebateApplicationId as "id" together with the common params, then fills the form from
     * the returned record.
     */
    fun loadRebateRecord() {
        loading.value = true
        // The common params are copied into a fresh map so the keys added below stay local to this
        // request.
        val map = HashMap<String, Any>(CommonParams.getParams(application))
        map["id"] = rebateApplicationId

        viewModelScope.launch {
            repo.loadRebateRecordGameInfo(map)
                    .catch {
                        // On failure the error is reported and the spinner is cleared, and the
                        // form keeps whatever values it already had.
                        handlerError(it)
                        loading.postValue(false)
                    }
                    .collect {
                        loading.postValue(false)
                        it?.let { bean ->
                            appId = bean.app?.id ?: -1
                            observable.gameName = bean.app?.name
                            observable.childUserName = bean.childUserInfo?.nickname
                            // A missing appDetail yields 0, which hides both role ID views; submit
                            // then does not demand a role ID.
                            needRoleId = bean.appDetail?.needRoleId  ?: 0
                            if (needRoleId == 0) {
                                observable.roleIdLabelVisibility = View.GONE
                                observable.roleIdInputVisibility = View.GONE
                            } else {
                                observable.roleIdLabelVisibility = View.VISIBLE
                                observable.roleIdInputVisibility = View.VISIBLE
                            }
                            bean.rebateApplication?.let { info ->
                                contactRequired = info.isContactRequired
                                // Only non-empty server values overwrite the form, so blank fields
                                // keep what an earlier load or the user entered.
                                if (!TextUtils.isEmpty(info.rebateDate)) {
                                    observable.rebateDate = info.rebateDate
                                }
                                // The amount arrives in hundredths and is shown with two decimals:
                                // 1850 becomes "18.50", 5 becomes "0.05"; toPlainString keeps it
                                // out of exponent notation.
                                observable.rebateAmount = BigDecimal.valueOf(info.rebateAmount.toLong())
                                .divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
                                .toPlainString()
                                if (!TextUtils.isEmpty(info.gameRoleName)) {
                                    observable.gameRoleName = info.gameRoleName
                                }
                                if (!TextUtils.isEmpty(info.gameRoleId)) {
                                    observable.gameRoleId = info.gameRoleId
                                }
                                if (!TextUtils.isEmpty(info.gameServiceName)) {
                                    observable.gameServiceName = info.gameServiceName
                                }
                                if (!TextUtils.isEmpty(info.contact)) {
                                    observable.contact = info.contact
                                }
                                if (!TextUtils.isEmpty(info.propReward)) {
                                    observable.propReward = info.propReward
                                }
                            }
                        }
                    }
        }
    }

    // Fills the form with sample values.
    fun fillTestData() {
        observable.gameName = "天刀GM版"
        observable.childUserName = "小号1"
        observable.rebateDate = "2019-10-28"
        observable.rebateAmount = "1800"
        observable.gameRoleName = "起舞001"
        observable.gameRoleId = "2412"
        observable.gameServiceName = "116区"
    }

    /**
     * Validates in a fixed order and stops at the first failure with a prompt toast, leaving
     * loading untouched; the first three checks apply only when rebateApplicationId is -1.
     */
    fun submit() {
        if (currentGame?.app == null && rebateApplicationId == -1) {
            ToastUtils.showShort(application, "请选择游戏")
            return
        }
        if (selectedChildUser == null && rebateApplicationId == -1) {
            ToastUtils.showShort(application, "请选择账号")
            return
        }
        if (selectedDay == null && rebateApplicationId == -1) {
            ToastUtils.showShort(application, "请选择日期")
            return
        }
        // This trim predicate strips spaces and control characters at both ends, so
        // whitespace-only input counts as empty.
        val gameRoleName = observable.gameRoleName?.trim { it <= ' ' }
        if (TextUtils.isEmpty(gameRoleName)) {
            ToastUtils.showShort(application, "请填写角色名")
            return
        }
        if (needRoleId == 1) {
            if (TextUtils.isEmpty(observable.gameRoleId?.trim { it <= ' ' })) {
                ToastUtils.showShort(application, "请填写角色ID")
                return
            }
        }
        if (TextUtils.isEmpty(observable.gameServiceName?.trim { it <= ' ' })) {
            ToastUtils.showShort(application, "请填写区服")
            return
        }

        // The contact field is checked only when the loaded game or record set contactRequired.
        if (contactRequired && TextUtils.isEmpty(observable.contact?.trim { it <= ' ' })) {
            ToastUtils.showShort(application, "请填写QQ号码")
            return
        }

        loading.value = true
        val map = HashMap<String, Any>(CommonParams.getParams(application))
        // New applications send the game, account and date; because of the checks above, the 0
        // fallbacks are not reached on this path.
        if (rebateApplicationId == -1) {
            map["appId"] = currentGame?.app?.id ?: 0
            map["childUserId"] = selectedChildUser?.childUserId ?: 0
            // CalendarDay months here are zero-based (fillCalendarDays subtracts 1), so
            // CalendarDay(2019, 9, 28) is sent as "2019-10-28".
            map["rebateDate"] = dateFormatter.format(selectedDay?.let { LocalDate.of(it.year, it.month + 1, it.day) })
        } else {
            map["rebateApplicationId"] = rebateApplicationId
        }

        // Role ID and contact are always sent, as "" when blank or not required; propReward is
        // added only when non-blank.
        map["gameRoleName"] = observable.gameRoleName?.trim { it <= ' ' } ?: ""
        map["gameRoleId"] = observable.gameRoleId?.trim { it <= ' ' } ?: ""
        map["gameServiceName"] = observable.gameServiceName?.trim { it <= ' ' } ?: ""
        map["contact"] = observable.contact?.trim { it <= ' ' } ?: ""
        if (!TextUtils.isEmpty(observable.propReward?.trim { it <= ' ' }))
            map["propReward"] = observable.propReward?.trim { it <= ' ' } ?: ""

        // Both branches handle results the same way: each emitted value clears loading and posts
        // submitting true, and an error posts false after handlerError.
        viewModelScope.launch {
            if (rebateApplicationId != -1)
                repo.submitReApply(map)
                        .catch {
                            handlerError(it)
                            loading.postValue(false)
                            submitting.postValue(false)
                        }
                        .collect {
                            loading.postValue(false)
                            submitting.postValue(true)
                        }
            else
                repo.submitApply(map)
                        .catch {
                            handlerError(it)
                            loading.postValue(false)
                            submitting.postValue(false)
                        }
                        .collect {
                            loading.postValue(false)
                            submitting.postValue(true)
                        }
        }

    }

    /**
     * An out-of-range position is ignored; a null entry or missing childUserInfo clears the
     * selection and blanks the displayed name.
     */
    fun selectChildUser(rebateInfos: List<RebateApplyGameInfosBean.RebateInfosBean?>?, position: Int) {
        FileLogger.logWithTag("dev","size:${rebateInfos?.size},position:$position")
        rebateInfos?.let {
            if (position < it.size) {
                val childUserInfo = it[position]?.childUserInfo
                selectedChildUser = childUserInfo
                observable.childUserName = childUserInfo?.nickname ?: ""
            }
        }
    }

    /**
     * The game is stored even without an app; in that case only the prompt toast is shown and no
     * info is loaded.
     */
    fun selectGame(currentGame: RebateApplyBean) {
        this.currentGame = currentGame
        currentGame.app?.let {
            observable.gameName = it.name ?: ""
            loadApplyGameInfo(it.id)
        } ?: ToastUtils.showShort(application, "请选择游戏")

    }
    /**
     * Copies the amount, role name and server name from one existing application of the account at
     * position; role ID and contact are not copied. Out-of-range indices leave the form unchanged.
     */
    fun fillFromApplication(rebateInfos: List<RebateApplyGameInfosBean.RebateInfosBean?>?,
                            position: Int, applicationIndex: Int) {
        if (position < rebateInfos?.size ?: 0) {
            if (applicationIndex >= (rebateInfos?.get(position)?.rebateApplications?.size ?: 0)) {
            } else {
                rebateInfos?.get(position)?.rebateApplications?.get(applicationIndex)?.let {
                    val rebate = BigDecimal.valueOf(it.rebateAmount.toLong())
                            .divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
                    observable.rebateAmount = rebate.toPlainString()
                    val gameRoleName = it.gameRoleName ?: ""
                    if (!TextUtils.isEmpty(gameRoleName))
                        observable.gameRoleName = gameRoleName
                    val gameServiceName = it.gameServiceName ?: ""
                    if (!TextUtils.isEmpty(gameServiceName))
                        observable.gameServiceName = gameServiceName
                }
            }
        }
    }

    /**
     * Resets every per-game selection and the placeholder labels before the request, so an account
     * or date from the previous game cannot be submitted with the new one.
     */
    fun loadApplyGameInfo(appId: Int) {
        loading.value = true
        selectedChildUser = null
        rebateInfos = null
        selectedDay = null
        rebateDays = 0
        needRoleId = 1
        contactRequired = false
        observable.roleIdLabelVisibility = View.VISIBLE
        observable.roleIdInputVisibility = View.VISIBLE
        selectedDays = null
        observable.childUserName = "请选择账号"
        observable.rebateDate = "请选择日期"
        observable.rebateAmount = "0"
        val map = HashMap<String, Any>(CommonParams.getParams(application))
        map["appId"] = appId
        viewModelScope.launch {
            repo.loadRebateApplyGameInfo(map)
                    .catch {
                        handlerError(it)
                        // setValue is used here because viewModelScope runs on the main
                        // dispatcher.
                        loading.value = false
                    }
                    .collect {
                        loading.value = false
                        it?.let {bean ->
                            rebateInfos = bean.rebateInfos
                            rebateDays = bean.rebateDays
                            needRoleId = bean.appDetail?.needRoleId ?: 0
                            if (needRoleId == 0) {
                                observable.roleIdLabelVisibility = View.GONE
                                observable.roleIdInputVisibility = View.GONE
                            } else {
                                observable.roleIdLabelVisibility = View.VISIBLE
                                observable.roleIdInputVisibility = View.VISIBLE
                            }
                            contactRequired = bean.isContactRequired
                            // Defaults to the first account and its first application; each of
                            // these four calls tolerates an empty or null list.
                            selectChildUser(rebateInfos,0)
                            fillFromApplication(rebateInfos,0,0)
                            fillCalendarDays(rebateInfos,0)
                            fillSelectedDay(rebateInfos,0,0)
                        }

                    }
        }
    }

    /**
     * Rebuilds selectedDays for the account at position; an out-of-range position leaves the list
     * unchanged. Example: "2019-10-28" becomes CalendarDay(2019, 9, 28).
     */
    fun fillCalendarDays(rebateInfos: List<RebateApplyGameInfosBean.RebateInfosBean?>?,
                         position: Int) {
        if (position < rebateInfos?.size ?: 0) {
            if (selectedDays == null)
                selectedDays = mutableListOf()
            else selectedDays?.clear()
            rebateInfos?.get(position)?.rebateApplications?.forEach {
                if (!TextUtils.isEmpty(it.rebateDate)) {
                    // LocalDate.parse expects ISO yyyy-MM-dd text and throws
                    // DateTimeParseException otherwise.
                    selectedDays?.add(LocalDate.parse(it.rebateDate).let { d -> CalendarDay.from(d.year, d.monthValue - 1, d.dayOfMonth) })
                }
            }
        }
    }

    /**
     * Sets the picked date from one existing application. A blank date keeps the previous
     * selectedDay, which is null just after loadApplyGameInfo.
     */
    fun fillSelectedDay(rebateInfos: List<RebateApplyGameInfosBean.RebateInfosBean?>?,
                        position: Int, applicationIndex: Int) {
        if (position < rebateInfos?.size ?: 0) {
            if (applicationIndex >= (rebateInfos?.get(position)?.rebateApplications?.size ?: 0)) {
            } else {
                rebateInfos?.get(position)?.rebateApplications?.get(applicationIndex)?.let {
                    val rebateDate = it.rebateDate ?: ""
                    if (!TextUtils.isEmpty(rebateDate)) {
                        selectedDay = LocalDate.parse(rebateDate).let { d -> CalendarDay.from(d.year, d.monthValue - 1, d.dayOfMonth) }
                        // The displayed text is not zero-padded, so 2019-10-05 shows as
                        // "2019-10-5", unlike the formatter submit uses.
                        observable.rebateDate = "${selectedDay?.year}-${selectedDay?.month?.plus(1)}-${selectedDay?.day}"
                    }
                }
            }
        }
    }
}

/*
 * Collects and checks the fields of a form for selling a game account, then sends it as a new
 * listing or as an edit of one under review. The form fields are LiveData bound to the view, and
 * plain vars hold the chosen game, the chosen sub-account and the screenshot state. A submit goes
 * from onSubmitClick through validateInput to the submitDone event, then submitRequest builds the
 * request map. Screenshots are uploaded first when they are required, then the map is flattened
 * and posted, and the outcome lands in resultIdLive. In edit mode, loadTransaction and fillDetails
 * must fill the form before any submit.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.FileLogger
import app.common.util.ToastUtils
import app.prefs.NumberUtils
import app.prefs.UserManager
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.accounttransaction.bean.ImageBean
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.accounttransaction.ui.activity.AddGameActivity
import com.torvenix.accounttransaction.ui.activity.SelectTrumpetActivity
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import java.io.Serializable
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class IWantSellViewModel : AtBaseViewModel() {

    val gameName = MutableLiveData<String>()
    val childEnabled = MutableLiveData(true)
    val childName = MutableLiveData<String>()
    val serviceNumber = MutableLiveData<String>()
    val serviceNumberError = MutableLiveData<Boolean>()

    /**
     * Only one of these two can be true, set by the user type: 1 for agent and 0 for direct trade.
     * If there is no user info, both are false.
     */
    val agentEnabled = MutableLiveData(UserManager.instance.getUserInfo()?.userType == 1)
    val directTradeEnabled = MutableLiveData(UserManager.instance.getUserInfo()?.userType == 0)

    val poundageText = MutableLiveData<String>()
    val poundageInputText = MutableLiveData<String>()

    val priceInput = MutableLiveData<String>()

    val titleText = MutableLiveData<String>()

    val contentText = MutableLiveData<String>()
    val contentError = MutableLiveData<Boolean>()
    val twoPwdText = MutableLiveData<String>()

    /**
     * May hold local paths picked on the form or remote URLs loaded by fillDetails, and an entry
     * is "" where a loaded screenshot had no URL.
     */
    val screenshotsLive = MutableLiveData<List<String?>>()

    /**
     * Event only: observers treat any new value as "validation passed", and the request is sent
     * only when submitRequest is called.
     */
    val submitDone = MutableLiveData<Unit>()
    val transactionDetailsLive = MutableLiveData<TransactionDetailsBean?>()

    /**
     * Null means the submit failed. A string means success, either the new listing id or "" for an
     * edit or a missing id.
     */
    val resultIdLive = MutableLiveData<String>()
    val statusText = MutableLiveData<String>()

    /**
     * Matches characters in the two surrogate-pair ranges and the symbols U+2600–U+27FF, and the
     * case flags do not change what these ranges match.
     */
    private val emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    // Internal state
    var isEditMode: Boolean = false
    /**
     * Zero means no sub-account or game has been chosen yet, and validateInput rejects that
     * outside edit mode.
     */
    var childId: Int = 0
    var gameId: Int = 0

    /**
     * A fraction, not a percent: 0.05 means 5%, and 0.0 means no poundage is taken.
     */
    var poundageRate = 0.0
    var minPoundage: Int = 0
    /**
     * Reset by updatePoundage from directTradeEnabled, so only direct-trade users must attach
     * screenshots.
     */
    var needScreenshots: Boolean = true

    var screenshotUrls: ArrayList<String?>? = null
    /**
     * Screenshots loaded from the listing being edited. If this is non-empty, submitRequest also
     * sends deleteScreenshotIds.
     */
    var screenshotBeans: MutableList<ImageBean>? = null
    var deleteScreenshotIds: ArrayList<Int> = ArrayList()

    var trumpetList: List<TrumpetEntity>? = null
    var transactionDetails: TransactionDetailsBean? = null

    private val bucketName  ="bamen-public-prod"
    private val uploadFolder = "account-transaction/images"

    /**
     * A single uploader for the whole ViewModel, so its uploaded keys are cleared before each
     * upload attempt and again in onCleared.
     */
    private val uploadUtils = FileUploadUtils(
        "ACCOUNT_TRANSACTION",
        bucketName,
        uploadFolder,
    )


    /**
     * Each check shows a toast and returns at the first failure, so submitDone fires only when
     * every rule holds. In edit mode the game and sub-account checks are skipped, because
     * fillDetails fills them and locks the sub-account.
     */
    private fun validateInput() {
        if (gameId == 0 && !isEditMode) {
            ToastUtils.showResourceShort(context, R.string.please_addgame)
            return
        } else if (childId == 0 && !isEditMode) {
            ToastUtils.showResourceShort(context, R.string.please_minnumber)
            return
        }

        val number = serviceNumber.value ?: ""
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showResourceShort(context, R.string.please_input_minnumber)
            return
        }

        val serviceNumberMatcher = emojiPattern.matcher(number)
        if (serviceNumberMatcher.find()) {
            ToastUtils.showShort(context, "游戏区服不支持表情")
            return
        }

        // The length counts UTF-16 chars, so a 2-character name passes and 21 characters fails and
        // also flags the field.
        if (number.length < 2 || number.length > 20) {
            ToastUtils.showShort(context, "游戏区服字数,需2-20字")
            serviceNumberError.value = true
            return
        }

        val priceText = priceInput.value ?: ""
        if (TextUtils.isEmpty(priceText)) {
            ToastUtils.showResourceShort(context, R.string.please_sellprice)
            return
        }

        // Text that does not parse gives 0, so it fails the same 6..10000 range check as an
        // out-of-range price: "5" fails and "6" passes.
        val price = NumberUtils.parseLong(priceText, 0L)
        if (price !in 6..10000) {
            ToastUtils.showShort(context, "出售价格在6-10000之间")
            return
        }

        val poundageInput = poundageInputText.value ?: ""

        val title = titleText.value ?: ""
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showResourceShort(context, R.string.please_title)
            return
        }

        val titleMatcher = emojiPattern.matcher(title)
        if (titleMatcher.find()) {
            ToastUtils.showShort(
                context,
                context.getString(R.string.str_transaction_not_support_emoji)
            )
            return
        }

        if (title.length < 5) {
            ToastUtils.showResourceShort(context, R.string.pleas_title_size)
            return
        }

        val content = contentText.value ?: ""
        // The description is optional, but if it is filled in it must be at least 10 chars and
        // free of emoji.
        if (!TextUtils.isEmpty(content)) {
            if (content.length < 10) {
                ToastUtils.showResourceShort(context, R.string.please_shopdec_size)
                contentError.value = true
                return
            }

            val contentMatcher = emojiPattern.matcher(content)
            if (contentMatcher.find()) {
                ToastUtils.showShort(
                    context,
                    context.getString(R.string.str_goods_not_support_emoji)
                )
                return
            }
        }

        val twoPwd = twoPwdText.value ?: ""
        if (!TextUtils.isEmpty(twoPwd)) {
            val twoPwdMatcher = emojiPattern.matcher(twoPwd)
            if (twoPwdMatcher.find()) {
                ToastUtils.showShort(context, "二级密码不支持表情")
                return
            }
        }

        // A null list counts as 0 screenshots, and the check applies only while needScreenshots is
        // true.
        if ((screenshotsLive.value?.size ?: 0) < 3 && needScreenshots) {
            ToastUtils.showShort(context, "最少需要添加3张商品截图")
            return
        }

        submitDone.value = Unit
    }

    /**
     * Without a network, validation does not run, so submitDone is never raised.
     */
    fun onSubmitClick(view: View) {
        if (BmNetWorkUtils.isNetworkAvailable()) {
            validateInput()
        } else {
            ToastUtils.showShort(context, context.getString(R.string.network_err))
        }
    }

    /**
     * Builds the request map from the common params and the form, then sends it by one of two
     * paths. New listings go through applyTransaction, and edits go through restartTransaction.
     */
    fun submitRequest() {
        viewModelScope.launch {
            val hashMap = CommonParams.instance.getParams(context)
            // If transactionDetails is null, no id or screenshotsEntrust is added, and
            // restartTransaction then takes the path that sends without screenshots.
            if (isEditMode) {
                transactionDetails?.let {
                    hashMap["id"] = it.id
                    if (needScreenshots) {
                        val screenshotsSize = screenshotsLive.value?.size ?: 0
                        if (screenshotsSize < 3) {
                            ToastUtils.showShort(context, "请至少上传三张以上的图片")
                            return@launch
                        }
                        hashMap["screenshotsEntrust"] = "no"
                        // Deleted ids are attached when the edited listing came with screenshots,
                        // and this is gated on screenshotBeans rather than on deleteScreenshotIds.
                        val deleteSize = (screenshotBeans?.size ?: 0)
                        hashMap["screenshots"] = screenshotsLive.value ?: ""
                        if (deleteSize > 0) {
                            hashMap["deleteScreenshotsIds"] = deleteScreenshotIds
                        }
                    } else {
                        hashMap["screenshotsEntrust"] = "yes"
                    }
                }
            } else {
                // Only new listings send the sub-account, because an edit is keyed by the listing
                // id.
                hashMap["childUserId"] = childId
                if (needScreenshots) {
                    hashMap["screenshotsEntrust"] = "no"
                    val screenshotsSize = screenshotsLive.value?.size ?: 0
                    if (screenshotsSize < 3) {
                        ToastUtils.showShort(context, "请至少上传三张以上的图片")
                        return@launch
                    }
                    hashMap["screenshots"] = screenshotsLive.value ?: ""
                } else {
                    hashMap["screenshotsEntrust"] = "yes"
                }
            }

            hashMap["gameInfo"] = twoPwdText.value ?: ""
            hashMap["gameServiceInfo"] = serviceNumber.value ?: ""
            val priceText = priceInput.value ?: ""
            // The price is entered in whole units and sent in hundredths: "12" is sent as 1200.
            // When parsing gives 0, the raw text is sent with "00" appended.
            val price = NumberUtils.parseLong(priceText, 0L)
            if (price == 0L) {
                hashMap["price"] = priceText + "00"
            } else {
                hashMap["price"] = price * 100
            }
            hashMap["tradeTitle"] = titleText.value ?: ""
            hashMap["productDesc"] = contentText.value ?: ""

            // Set before any upload starts, so the view shows progress during both the upload and
            // the request.
            statusText.value = "正在提交申请中"

            if (isEditMode) {
                restartTransaction(hashMap)
            } else {
                applyTransaction(hashMap)
            }
        }
    }


    /**
     * Drops the keys the uploader recorded, so they do not outlive this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        uploadUtils.clearUploadedKeys()
    }

    /**
     * When screenshots are required, a non-null list goes through upload before restartApply.
     * Otherwise any screenshots entry is removed so that none are sent.
     */
    private fun restartTransaction(hashMap: MutableMap<String, Any>) {
        if (hashMap["screenshotsEntrust"] == "no") {
            @Suppress("UNCHECKED_CAST")
            val screenshots = (hashMap.get("screenshots") as List<String>?)
            FileLogger.helper.logWithTag("sell", "restartTransaction screenshots:${screenshots?.size}")

            if (screenshots != null) {
                uploadScreenshots(screenshots, hashMap)
            } else {
                restartApply(hashMap)
            }
        } else {
            hashMap.remove("screenshots")
            restartApply(hashMap)
        }
    }

    /** The photos picked on the form: they are the screenshots sent with the sale. */
    fun setScreenshotUrls(urls: List<String>) {
        screenshotUrls = ArrayList(urls)
        screenshotsLive.value = screenshotUrls
    }

    /**
     * Picking the same game again only refreshes its name. A different game clears the
     * sub-account, the server text and the cached trumpet list, because these belong to the old
     * game.
     */
    fun selectGame(gameId: Int, gameName: String) {
        this.gameName.value = gameName
        if (this.gameId != gameId) {
            this.gameId = gameId
            childName.value = ""
            serviceNumber.value = ""
            trumpetList = null
            childId = 0
        }
    }

    /**
     * Runs two requests in a chain. Each result of childCheckSupport triggers getChildServiceName
     * for the current gameId and childId, and its serviceName fills the server field.
     */
    fun loadChildServiceName() {
        viewModelScope.launch {
            val hashMap = CommonParams.instance.getParams(context)
            hashMap["childUserId"] = childId
            repo().childCheckSupport(hashMap).apply {
                transform {
                    val hashMap = CommonParams.instance.getParams(context)
                    hashMap["gameId"] = gameId
                    hashMap["childUserId"] = childId
                    // Errors from the second request are swallowed here, so only failures of the
                    // support check reach handlerError.
                    emitAll(repo().getChildServiceName(hashMap).catch {  })
                }
                .catch {
                    it.printStackTrace()
                    handlerError(it)
                }
                .collect {
                    val name = it?.serviceName ?: ""
                    serviceNumber.value = name
                }
            }
        }
    }

    fun onAddGameClick(view: View) {
        val intent = Intent(view.context, AddGameActivity::class.java)
            .putExtra("addGame", true)
        view.context.startActivity(intent)
    }

    /**
     * Clears the server field before the picker opens, because the sub-account chosen there
     * decides its value. The ids are passed as strings, and childId is passed only when one is
     * set.
     */
    fun onSelectTrumpetClick(view: View) {
        if (gameId != 0) {
            serviceNumber.value = ""
            val intent = Intent(view.context, SelectTrumpetActivity::class.java)
            // If the list is not Serializable, the as? cast gives null and the extra is stored as
            // null.
            trumpetList?.let { intent.putExtra("gameArry", it as? Serializable) }
            intent.putExtra("gameId", gameId.toString())
                .putExtra("selectTrumpet", true)
            if (childId != 0) {
                intent.putExtra("childId", childId.toString())
            }
            view.context.startActivity(intent)
        } else {
            ToastUtils.showToast(context, context.getString(R.string.str_please_add_game))
        }
    }

    /**
     * Turns each list into indexed keys: ids [7, 9] become deleteScreenshotsIds[0]=7 and
     * deleteScreenshotsIds[1]=9. The list key itself is always removed, even when the list is
     * empty.
     */
    private fun restartApply(hashMap: MutableMap<String, Any>) {
        // List values are sent as indexed form keys
        if (hashMap.containsKey("deleteScreenshotsIds")) {
            @Suppress("UNCHECKED_CAST")
            val list = hashMap["deleteScreenshotsIds"] as List<Any>?
            if (!list.isNullOrEmpty()) {
                for (i in list.indices) {
                    hashMap["deleteScreenshotsIds[$i]"] = list[i]
                }
                hashMap.remove("deleteScreenshotsIds")
            } else {
                hashMap.remove("deleteScreenshotsIds")
            }
        }

        if (hashMap.containsKey("screenshots")) {
            @Suppress("UNCHECKED_CAST")
            val list = hashMap["screenshots"] as List<Any>?
            if (!list.isNullOrEmpty()) {
                for (i in list.indices) {
                    hashMap["screenshots[$i]"] = list[i]
                }
                hashMap.remove("screenshots")
            } else {
                hashMap.remove("screenshots")
            }
        }

        // Success posts "" because the edit returns no new id, and failure posts null after
        // handlerError.
        viewModelScope.launch {
            repo().restartTransaction(hashMap)
                .catch { handlerError(it);resultIdLive.postValue(null) }
                .collect {
                    resultIdLive.postValue("")
                }
        }
    }

    /**
     * An id that does not parse is sent as 0. Any failure posts null so the observer can react to
     * a missing listing.
     */
    fun loadTransaction(transactionId: String?) {
        viewModelScope.launch {
            val transactionIdInt = NumberUtils.parseInt(transactionId, 0)
            val hashMap = CommonParams.instance.getParams(context)
            hashMap["id"] = transactionIdInt
            repo().fetchInAuditDetails(hashMap)
                .catch {
                    transactionDetailsLive.postValue(null)
                }
                .collect {
                    transactionDetailsLive.postValue(it)
                }
        }
    }

    /**
     * Takes a percent string such as "5" or "2.5" and sets both poundageRate and the hint text.
     * minPoundage > 0 selects the hint that also shows the minimum.
     */
    fun updatePoundage(poundageRateStr: String) {
        // Runs on every call, so needScreenshots follows the user type, not the listing.
        needScreenshots = directTradeEnabled.value == true
        val rateValue = poundageRateStr.toDoubleOrNull() ?: 0.0
        // The rate string is a percent: "5" gives 0.05 and "2.5" gives 0.025. A zero or
        // unparseable value shows the no-poundage text.
        if (rateValue != 0.0) {
            poundageRate = rateValue * 1.0 / 100.0
            if (rateValue == 0.0) {
                poundageText.value = context.getString(R.string.str_sell_no_poundage)
            } else {
                if (minPoundage > 0) {
                    poundageText.value = context.getString(R.string.str_sell_poundage_tips_1, poundageRateStr, minPoundage)
                } else {
                    poundageText.value = context.getString(R.string.str_sell_poundage_tips_2, poundageRateStr)
                }
            }
        } else {
            poundageText.value = context.getString(R.string.str_sell_no_poundage)
        }
    }

    /**
     * Copies a listing under review into the form and locks the sub-account, since an edit cannot
     * change it. It also keeps the bean for submitRequest's id.
     */
    fun fillDetails(details: TransactionDetailsBean) {
        transactionDetails = details

        gameName.value = details.gameName
        childEnabled.value = false
        // A blank sub-account name shows a fixed placeholder instead.
        childName.value = if (TextUtils.isEmpty(details.childName ?: "")) "小号*" else details.childName
        serviceNumber.value = details.gameServiceInfo

        // details.price is in hundredths, so dividing by 100 gives the whole units shown in the
        // price field.
        val originalPriceCents = details.price
        val priceDouble = originalPriceCents / 100

        // serviceChargeProportion is in hundredths of a percent, so 500 gives 0.05. updatePoundage
        // below reassigns poundageRate from the percent string (500/100 = "5", which gives
        // 5/100 = 0.05).
        poundageRate = NumberUtils.parseInt(details.serviceChargeProportion,0).toDouble() * 1.0 / 10000.0

        updatePoundage(BigDecimal.valueOf(NumberUtils.parseInt(details.serviceChargeProportion, 0).toLong()).movePointLeft(2).stripTrailingZeros().toPlainString())
        priceInput.value = priceDouble.toString()
        // This is the amount the seller receives. With no rate it is the full price. With price
        // 100, rate 0.05 and minPoundage 0, 5.0 is taken and 95.0 is shown. When the fee is below
        // minPoundage, the minimum is taken instead, floored at 0.
        val poundage: Number = if (poundageRate == 0.0) {
            priceDouble
        } else {
            val poundageCalc = priceDouble.toDouble() * poundageRate
            if (poundageCalc < minPoundage) {
                if (priceDouble - minPoundage >= 0L) priceDouble - minPoundage else 0L
            } else {
                priceDouble.toDouble() - poundageCalc
            }
        }
        poundageInputText.value = poundage.toString()

        titleText.value = details.tradeTitle
        contentText.value = details.productDesc
        twoPwdText.value = details.gameInfo

        // Screenshots entrusted to the platform ("yes") turn the agent option on.
        agentEnabled.value = details.screenshotsEntrust == "yes"

        // A missing or empty screenshot list leaves screenshotsLive and the bean lists unchanged.
        if (details.goodsScreenshotsList != null && details.goodsScreenshotsList?.size != 0) {
            screenshotBeans = ArrayList()
            screenshotUrls = ArrayList()
            details.goodsScreenshotsList?.let { screenshotBeans?.addAll(it) }
            val screenshotSize = details.goodsScreenshotsList?.size ?: 0
            for (i in 0 until screenshotSize) {
                val screenshotUrl = details.goodsScreenshotsList?.get(i)?.url
                // An empty URL is kept as "" so that positions still line up with screenshotBeans.
                if (TextUtils.isEmpty(screenshotUrl)) {
                    screenshotUrls?.add("")
                } else {
                    screenshotUrls?.add(details.goodsScreenshotsList?.get(i)?.url)
                }
            }
            screenshotsLive.value = screenshotUrls
        }
    }

    /**
     * Recomputes the seller's share from typed price text, with the same rule fillDetails uses.
     * The minimum here comes from the user's poundageMin. Empty text clears the field.
     */
    fun recalcPoundage(text: CharSequence?) {
        val poundage = if (!TextUtils.isEmpty(text)) {
            val input = NumberUtils.parseInt(text.toString(), 0)
            if (poundageRate == 0.0) {
                input.toString()
            } else {
                val valueOf = input.toDouble() * poundageRate
                // Example with rate 0.05 and minimum 2: input 100 shows "95.0", input 20 (fee 1.0
                // below 2) shows "18", and input 1 shows "0".
                val minimum = UserManager.instance.getUserInfo()?.poundageMin ?: 0
                if (valueOf < minimum) {
                    val diff = input - minimum
                    if (diff < 0) "0" else diff.toString()
                } else {
                    (input.toDouble() - valueOf).toString()
                }
            }
        } else {
            ""
        }
        poundageInputText.value = poundage
    }

    private fun uploadScreenshots(list: List<String>, hashMap: MutableMap<String, Any>) {
        // Clears keys left by an earlier attempt before this upload begins.
        uploadUtils.clearUploadedKeys()
        // True for an entry that already starts with "http" while editing, which is how
        // screenshots loaded from the server are told apart from local picks.
        val condition: (List<String>, Int) -> Boolean = { it, index ->
            it[index]?.startsWith("http") == true && isEditMode
        }

        // Replaces the screenshots with the list the uploader returns, then continues with the
        // send that matches the mode.
        val successCallback: (List<String>) -> Unit = { newList ->
            hashMap["screenshots"] = newList
            if (isEditMode) {
                restartApply(hashMap)
            } else {
                applyTransactionReal(hashMap)
            }
        }

        // An upload failure ends the submit with a null result, the same as a failed request.
        val errorCallback: () -> Unit = {
            ToastUtils.showShort(context, "图片上传错误，请重新申请")
            resultIdLive.postValue(null)
        }

        uploadUtils.upload(
            list, 0,
            condition,
            onComplete = successCallback,
            onError = errorCallback
        )
    }

    /**
     * Screenshots go through upload only when screenshotsEntrust is "no" and a list is present.
     * For "yes", the list is removed, and a map without the key is sent as it is.
     */
    private fun applyTransaction(hashMap: MutableMap<String, Any>) {
        if (hashMap.containsKey("screenshotsEntrust")) {
            if (hashMap["screenshotsEntrust"] == "no") {
                @Suppress("UNCHECKED_CAST")
                val list = hashMap.get("screenshots") as List<String>?
                if (list != null) {
                    uploadScreenshots(list, hashMap)
                } else {
                    applyTransactionReal(hashMap)
                }
            } else {
                hashMap.remove("screenshots")
                applyTransactionReal(hashMap)
            }
        } else {
            applyTransactionReal(hashMap)
        }
    }

    /**
     * Flattens screenshots into indexed keys the same way restartApply does, then posts the new
     * listing.
     */
    private fun applyTransactionReal(hashMap: MutableMap<String, Any>) {
        viewModelScope.launch {
            if (hashMap.containsKey("screenshots")) {
                @Suppress("UNCHECKED_CAST")
                val list = hashMap["screenshots"] as List<Any>?
                if (!list.isNullOrEmpty()) {
                    for (i in list.indices) {
                        hashMap["screenshots[$i]"] = list[i]
                    }
                    hashMap.remove("screenshots")
                } else {
                    hashMap.remove("screenshots")
                }
            }

            repo().applyTransaction(hashMap)
                .catch {
                    handlerError(it)
                    resultIdLive.postValue(null)
                }
                .collect {
                    // Posts the new listing id as a string, or "" when the response has none.
                    resultIdLive.postValue(it?.id?.toString() ?: "")
                }
        }
    }
}

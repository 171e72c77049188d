/*
 * Holds the display state of a transaction detail screen for data binding. setDetails stores a
 * TransactionDetailsBean; bindStatus then reads it and, based on a status code string from "1" to
 * "6", fills the text, colors, drawables and View visibility values that layouts read through the
 * getters. applyAuditStatus is called by bindStatus and can be called from outside; it sets the
 * audit badge colors, icon and status text for an audit code. Colors, strings and dimensions come
 * from the Application instance taken from BaseApplication at construction. Only bindStatus calls
 * notifyChange; the setters and applyAuditStatus change fields without notifying bound views.
 */
package com.torvenix.accounttransaction.ui.databinding

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import app.prefs.NumberUtils as HtmlTextHelper
import app.common.util.ImageHelper
import app.common.util.PriceFormatter

class TransactionDetailObservable : BaseObservable() {
    /**
     * Read once when the object is built, so BaseApplication's instance must already exist by
     * then. The two color fields below resolve their defaults from it in the same step.
     */
    private val application: Application = BaseApplication.Companion.getInstance()
    private var statusVisibility: Int = View.GONE
    private var auditVisibility: Int = View.GONE
    private var auditStatusName = ""
    private var statusText: Spanned? = null
    private var headline = ""
    private var createTime = ""
    private var timeText = ""
    private var orderNo = ""
    private var amountText = ""
    private var priceText: Spanned? = null
    private var statusIcon: Drawable? = null
    private var reductionVisibility: Int = View.GONE
    private var recoveryVisibility: Int = View.GONE
    private var reductionText = ""
    private var reductionTextVisibility: Int = View.GONE
    private var serviceVisibility: Int = View.GONE
    private var createTimeText = ""
    private var orderNoText = ""
    private var serviceChargeText = ""
    private var realAmountText = ""
    /**
     * These defaults stay until applyAuditStatus replaces them; only audit code 3 changes
     * textColor.
     */
    private var mainColor = ContextCompat.getColor(application, R.color.main_color)
    private var textColor = ContextCompat.getColor(application, R.color.color_323232)
    private var background: Drawable? = null
    private var refundVisibility: Int = View.GONE
    private var reasonText = ""
    /**
     * reasonVisibility and amountVisibility start VISIBLE, unlike the other visibility fields.
     * Statuses "5" and "6" and audit code 2 are the only paths that hide them.
     */
    private var reasonVisibility: Int = View.VISIBLE
    private var expandVisibility: Int = View.GONE
    private var amountVisibility: Int = View.VISIBLE
    private var downloadText = ""
    private var childName = ""
    private var gameServiceInfo: Spanned? = null
    private var priceDisplay = ""
    private var tradeTitle = ""
    private var tradeTitleVisibility: Int = View.GONE
    private var productDesc = ""
    private var productDescVisibility: Int = View.GONE
    private var gameInfo = ""
    private var gameInfoVisibility: Int = View.GONE
    private var recommendText: Spanned? = null
    private var countVisibility: Int = View.GONE
    private var highlighted = false
    /**
     * Pixel size; it stays 0 until applyAuditStatus loads the dp49 dimension.
     */
    private var lineHeight = 0
    /**
     * Source bean read by bindStatus. Reads there use safe calls, with empty-string or zero
     * fallbacks where one is given.
     */
    private var details: TransactionDetailsBean? = null

    /**
     * Fills the fields for one status code, then calls notifyChange once so bound views refresh
     * together; setDetails must be called first. Only fields that a branch assigns change; all
     * others keep their values from construction or earlier calls. Codes other than "1" to "6"
     * match no branch but still rebuild the shared game and download fields below. Example: status
     * "5" sets the headline, pull-off time and reason text and leaves the price and audit fields
     * as they were.
     */
    @SuppressLint("StringFormatMatches")
    fun bindStatus(context: Context, status: String) {
        if (TextUtils.equals("1", status)) {
            statusVisibility = View.VISIBLE
            headline = context.getString(R.string.upper_shelf)
            createTime = details?.createTime ?: ""
            timeText = details?.shelvesTime ?: ""
            orderNo = details?.orderNo ?: ""
            amountText = PriceFormatter.centToYuan(details?.amount ?: 0L)
            auditStatusName = context.getString(R.string.information_audited)
            // Statuses 1 and 4 set the main-color background directly and do not call
            // applyAuditStatus, so auditVisibility and lineHeight stay as they were.
            background = ImageHelper.createCornerDrawable(
                context,
                ContextCompat.getColor(context, R.color.main_color),
                8
            )
            // The details_color_main_color resource is filled positionally with the account-age
            // day count as a string and the total recharge formatted by centToYuan; null values
            // fall back to 0.
            statusText = HtmlTextHelper.fromHtml(
                context.getString(
                    R.string.details_color_main_color,
                    (details?.childUserCreateDays ?: 0).toString(),
                    PriceFormatter.centToYuan(details?.totalRecharge ?: 0L)
                )
            )
            updateRecommend(details?.recommendCount ?: 0)
        } else if (TextUtils.equals("2", status)) {
            reductionVisibility = View.VISIBLE
            recoveryVisibility = View.VISIBLE
            priceText = HtmlTextHelper.fromHtml(
                String.format(
                    context.getString(R.string.recovery_amount),
                    PriceFormatter.centToYuan(details?.standardRecycleAmount)
                )
            )
            headline = context.getString(R.string.at_submit)
            timeText = details?.createTime ?: ""
            // statusText is set before the applyAuditStatus(2, ...) call on the next line. Audit
            // code 2 touches neither statusText nor statusIcon, so this text survives, while the
            // color, background and amount/expand visibility come from that call.
            statusText = HtmlTextHelper.fromHtml(
                String.format(
                    context.getString(R.string.details_color_main_color),
                    details?.childUserCreateDays,
                    PriceFormatter.centToYuan(details?.totalRecharge)
                )
            )
            applyAuditStatus(2, context.getString(R.string.information_audited), "")
            updateRecommend(details?.recommendCount ?: 0)
            // A null or zero count hides the reduction line. For example, 3 users yields the
            // expect_price_reduction_num text filled with 3 and makes it visible.
            if ((details?.priceReductionUserNum ?: 0) > 0) {
                reductionText = context.getString(
                    R.string.expect_price_reduction_num,
                    details?.priceReductionUserNum
                )
                reductionTextVisibility = View.VISIBLE
            } else {
                reductionTextVisibility = View.GONE
            }
        } else if (TextUtils.equals("3", status)) {
            headline = context.getString(R.string.at_submit)
            timeText = details?.createTime ?: ""
            // Status 3 takes its whole badge from the bean's own audit code, name and reason; a
            // null name or reason becomes an empty string. With a null bean, no audit state is
            // applied and the audit fields stay unchanged.
            details?.let {
                applyAuditStatus(it.auditStatus, it.auditStatusName ?: "", it.auditReason ?: "")
            }
        } else if (TextUtils.equals("4", status)) {
            headline = context.getString(R.string.upper_shelf)
            timeText = details?.shelvesTime ?: ""
            auditStatusName = context.getString(R.string.information_audited)
            background = ImageHelper.createCornerDrawable(
                context,
                ContextCompat.getColor(context, R.color.main_color),
                8
            )
            serviceVisibility = View.VISIBLE
            createTimeText = details?.createTime ?: ""
            orderNoText = details?.orderNo ?: ""
            // A null or non-positive charge counts as none and uses the no_service_charge
            // resource. Any positive charge is formatted by centToYuan inside a literal label; for
            // example, a charge of 500 is passed to centToYuan as 500.
            serviceChargeText = if ((details?.serviceCharge ?: 0L) <= 0L) {
                context.getString(R.string.no_service_charge)
            } else {
                "(手续费${PriceFormatter.centToYuan(details?.serviceCharge)})："
            }
            realAmountText = PriceFormatter.centToYuan(details?.realAmount)
            statusText = HtmlTextHelper.fromHtml(
                String.format(
                    context.getString(R.string.details_color_main_color),
                    details?.childUserCreateDays,
                    PriceFormatter.centToYuan(details?.totalRecharge)
                )
            )
            updateRecommend(details?.recommendCount ?: 0)
        } else if (TextUtils.equals("5", status)) {
            headline = context.getString(R.string.at_submit)
            timeText = details?.pullOffShelvesTime ?: ""
            refundVisibility = View.VISIBLE
            reasonVisibility = View.GONE
            // The reason label resource is prefixed to the bean's pull-off reason; a null reason
            // leaves just the label.
            reasonText = context.getString(R.string.reason) + (details?.pullOffShelvesReason ?: "")
        } else if (TextUtils.equals("6", status)) {
            headline = context.getString(R.string.at_close)
            reasonVisibility = View.GONE
            refundVisibility = View.VISIBLE
            timeText = details?.userCancelCreateTime ?: ""
            reasonText = context.getString(R.string.reason) + (details?.userCancelReason ?: "")
        }
        // Runs for every status. Counts of 10000 or more are shown in units of ten thousand using
        // integer division, so 25000 and 29999 both show 2; below that, the full count is shown,
        // for example 9999. A non-empty sizeName is appended after a " | " separator.
        val count = details?.downloadCount ?: 0
        downloadText = if (count >= 10000) {
            if (!TextUtils.isEmpty(details?.sizeName)) {
                "${count / 10000}万人在玩 | ${details?.sizeName ?: ""}"
            } else {
                "${count / 10000}万人在玩"
            }
        } else {
            if (!TextUtils.isEmpty(details?.sizeName)) {
                "${count.toString()}人在玩 | ${details?.sizeName}"
            } else {
                "${count.toString()}人在玩"
            }
        }
        childName = details?.childName ?: ""
        // A null gameServiceInfo is parsed as an empty HTML string rather than left null.
        gameServiceInfo = HtmlTextHelper.fromHtml(details?.gameServiceInfo ?: "")
        priceDisplay = PriceFormatter.centToYuan(details?.price)
        // These three blocks only ever switch visibility to VISIBLE. An empty value on a later
        // call leaves the earlier text and visibility in place.
        if (!TextUtils.isEmpty(details?.tradeTitle)) {
            tradeTitleVisibility = View.VISIBLE
            tradeTitle = details?.tradeTitle ?: ""
        }
        if (!TextUtils.isEmpty(details?.productDesc)) {
            productDescVisibility = View.VISIBLE
            productDesc = details?.productDesc ?: ""
        }
        if (!TextUtils.isEmpty(details?.gameInfo)) {
            gameInfoVisibility = View.VISIBLE
            gameInfo = details?.gameInfo ?: ""
        }
        // Single refresh point for everything above, including the fields that applyAuditStatus
        // set during this call.
        notifyChange()
    }

    /**
     * Always shows the count row. A zero count picks the goods_not_recommended text; any other
     * value, for example 4, is passed as the string "4" to recommend_num_hint. Called only for
     * statuses 1, 2 and 4, and resolves strings through application rather than the caller's
     * context.
     */
    private fun updateRecommend(num: Int) {
        countVisibility = View.VISIBLE
        recommendText = if (num != 0) {
            HtmlTextHelper.fromHtml(application.getString(R.string.recommend_num_hint, num.toString()))
        } else {
            HtmlTextHelper.fromHtml(application.getString(R.string.goods_not_recommended))
        }
    }

    /**
     * Stores the audit name, makes the audit block visible and loads lineHeight before choosing
     * colors by code. Codes outside 0 to 3 match no branch and leave color, background, icon and
     * text unchanged. Each branch builds the background with ImageHelper.createCornerDrawable in
     * the same color as mainColor, with 8 as the corner argument. No notifyChange happens here, so
     * a direct caller must notify bound views itself; bindStatus does so at its end.
     */
    fun applyAuditStatus(auditStatus: Int, auditStatusName: String = "", auditReason: String = "") {
        this.auditStatusName = auditStatusName
        auditVisibility = View.VISIBLE
        lineHeight = application.resources.getDimensionPixelSize(R.dimen.dp49)
        when (auditStatus) {
            // awaiting audit
            0 -> {
                mainColor = ContextCompat.getColor(application, R.color.color_AB47BC)
                background = ImageHelper.createCornerDrawable(
                    application,
                    ContextCompat.getColor(application, R.color.color_AB47BC),
                    8
                )
                statusIcon = ContextCompat.getDrawable(application, R.drawable.awaiting_audit)
                statusText = HtmlTextHelper.fromHtml(application.getString(R.string.please_wait_for_review))
            }
            // under official audit
            1 -> {
                mainColor = ContextCompat.getColor(application, R.color.color_FF9800)
                background = ImageHelper.createCornerDrawable(
                    application,
                    ContextCompat.getColor(application, R.color.color_FF9800),
                    8
                )
                statusIcon = ContextCompat.getDrawable(application, R.drawable.official_audit)
                statusText = HtmlTextHelper.fromHtml(application.getString(R.string.reviewing_please_wait))
            }
            // Code 2 sets no icon or statusText and relies on whatever the caller set earlier. It
            // also hides the amount row and shows the expand control.
            2 -> {
                mainColor = ContextCompat.getColor(application, R.color.color_22A658)
                background = ImageHelper.createCornerDrawable(
                    application,
                    ContextCompat.getColor(application, R.color.color_22A658),
                    8
                )
                amountVisibility = View.GONE
                expandVisibility = View.VISIBLE
            }
            // shows the audit reason and offers re-editing
            3 -> {
                // Only this branch sets highlighted and textColor, and no other code resets them,
                // so they stay set if the same object later gets another code. statusText is the
                // reason parsed as HTML, so an empty reason gives empty text.
                highlighted = true
                mainColor = ContextCompat.getColor(application, R.color.color_E63946)
                background = ImageHelper.createCornerDrawable(
                    application,
                    ContextCompat.getColor(application, R.color.color_E63946),
                    8
                )
                statusText = HtmlTextHelper.fromHtml(auditReason)
                textColor = ContextCompat.getColor(application, R.color.color_E63946)
                statusIcon = ContextCompat.getDrawable(application, R.drawable.re_edit)
            }
        }
    }

    /**
     * statusLabel is declared further down, which Kotlin allows. In this class it is written only
     * through setStatusLabel.
     */
    fun getStatusLabel(): String {
        return statusLabel
    }

    /**
     * Like every setter here, this only stores the value; bound views see it at the next
     * notifyChange.
     */
    fun setStatusLabel(statusLabel: String) {
        this.statusLabel = statusLabel
    }

    /**
     * Null until updateRecommend runs for status 1, 2 or 4, or until a caller sets it.
     */
    fun getRecommendText(): Spanned? {
        return recommendText
    }

    fun setRecommendText(recommendText: Spanned?) {
        this.recommendText = recommendText
    }

    /**
     * Exposes the same Application that this class uses to resolve every color, string and
     * dimension.
     */
    fun getApplication(): Application {
        return application
    }

    fun getCountVisibility(): Int {
        return countVisibility
    }

    fun setCountVisibility(countVisibility: Int) {
        this.countVisibility = countVisibility
    }

    fun getHeadline(): String {
        return headline
    }

    fun setHeadline(headline: String) {
        this.headline = headline
    }

    fun getReductionVisibility(): Int {
        return reductionVisibility
    }

    fun setReductionVisibility(reductionVisibility: Int) {
        this.reductionVisibility = reductionVisibility
    }

    /**
     * Holds whichever drawable was assigned last, by bindStatus for statuses 1 and 4, by
     * applyAuditStatus, or by this setter.
     */
    fun getBackground(): Drawable? {
        return background
    }

    fun setBackground(background: Drawable?) {
        this.background = background
    }

    fun getGameServiceInfo(): Spanned? {
        return gameServiceInfo
    }

    fun setGameServiceInfo(gameServiceInfo: Spanned?) {
        this.gameServiceInfo = gameServiceInfo
    }

    fun getAmountText(): String {
        return amountText
    }

    fun setAmountText(amountText: String) {
        this.amountText = amountText
    }

    fun getAuditVisibility(): Int {
        return auditVisibility
    }

    fun setAuditVisibility(auditVisibility: Int) {
        this.auditVisibility = auditVisibility
    }

    /**
     * Only status "2" fills this, with the recovery amount.
     */
    fun getPriceText(): Spanned? {
        return priceText
    }

    fun setPriceText(priceText: Spanned?) {
        this.priceText = priceText
    }

    fun getOrderNo(): String {
        return orderNo
    }

    fun setOrderNo(orderNo: String) {
        this.orderNo = orderNo
    }

    fun getReasonVisibility(): Int {
        return reasonVisibility
    }

    fun setReasonVisibility(reasonVisibility: Int) {
        this.reasonVisibility = reasonVisibility
    }

    fun getCreateTime(): String {
        return createTime
    }

    fun setCreateTime(createTime: String) {
        this.createTime = createTime
    }

    fun getExpandVisibility(): Int {
        return expandVisibility
    }

    fun setExpandVisibility(expandVisibility: Int) {
        this.expandVisibility = expandVisibility
    }

    fun getRealAmountText(): String {
        return realAmountText
    }

    fun setRealAmountText(realAmountText: String) {
        this.realAmountText = realAmountText
    }

    fun getGameInfoVisibility(): Int {
        return gameInfoVisibility
    }

    fun setGameInfoVisibility(gameInfoVisibility: Int) {
        this.gameInfoVisibility = gameInfoVisibility
    }

    fun getReductionText(): String {
        return reductionText
    }

    fun setReductionText(reductionText: String) {
        this.reductionText = reductionText
    }

    fun getStatusVisibility(): Int {
        return statusVisibility
    }

    fun setStatusVisibility(statusVisibility: Int) {
        this.statusVisibility = statusVisibility
    }

    /**
     * Rebuilt on every bindStatus call, following the count rule described there.
     */
    fun getDownloadText(): String {
        return downloadText
    }

    fun setDownloadText(downloadText: String) {
        this.downloadText = downloadText
    }

    /**
     * Stays 0 until applyAuditStatus has run at least once.
     */
    fun getLineHeight(): Int {
        return lineHeight
    }

    fun setLineHeight(lineHeight: Int) {
        this.lineHeight = lineHeight
    }

    fun getAuditStatusName(): String {
        return auditStatusName
    }

    fun setAuditStatusName(auditStatusName: String) {
        this.auditStatusName = auditStatusName
    }

    fun getServiceVisibility(): Int {
        return serviceVisibility
    }

    fun setServiceVisibility(serviceVisibility: Int) {
        this.serviceVisibility = serviceVisibility
    }

    fun getProductDesc(): String {
        return productDesc
    }

    fun setProductDesc(productDesc: String) {
        this.productDesc = productDesc
    }

    fun getRefundVisibility(): Int {
        return refundVisibility
    }

    fun setRefundVisibility(refundVisibility: Int) {
        this.refundVisibility = refundVisibility
    }

    fun getOrderNoText(): String {
        return orderNoText
    }

    fun setOrderNoText(orderNoText: String) {
        this.orderNoText = orderNoText
    }

    fun getTextColor(): Int {
        return textColor
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    fun getPriceDisplay(): String {
        return priceDisplay
    }

    fun setPriceDisplay(priceDisplay: String) {
        this.priceDisplay = priceDisplay
    }

    fun getReductionTextVisibility(): Int {
        return reductionTextVisibility
    }

    fun setReductionTextVisibility(reductionTextVisibility: Int) {
        this.reductionTextVisibility = reductionTextVisibility
    }

    fun getReasonText(): String {
        return reasonText
    }

    fun setReasonText(reasonText: String) {
        this.reasonText = reasonText
    }

    fun getMainColor(): Int {
        return mainColor
    }

    fun setMainColor(mainColor: Int) {
        this.mainColor = mainColor
    }

    fun getCreateTimeText(): String {
        return createTimeText
    }

    fun setCreateTimeText(createTimeText: String) {
        this.createTimeText = createTimeText
    }

    fun getAmountVisibility(): Int {
        return amountVisibility
    }

    fun setAmountVisibility(amountVisibility: Int) {
        this.amountVisibility = amountVisibility
    }

    fun getProductDescVisibility(): Int {
        return productDescVisibility
    }

    fun setProductDescVisibility(productDescVisibility: Int) {
        this.productDescVisibility = productDescVisibility
    }

    /**
     * Filled only by status "4".
     */
    fun getServiceChargeText(): String {
        return serviceChargeText
    }

    fun setServiceChargeText(serviceChargeText: String) {
        this.serviceChargeText = serviceChargeText
    }

    fun getRecoveryVisibility(): Int {
        return recoveryVisibility
    }

    fun setRecoveryVisibility(recoveryVisibility: Int) {
        this.recoveryVisibility = recoveryVisibility
    }

    fun getTimeText(): String {
        return timeText
    }

    fun setTimeText(timeText: String) {
        this.timeText = timeText
    }

    /**
     * True only after audit code 3 or after a caller sets it here.
     */
    fun isHighlighted(): Boolean {
        return highlighted
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    fun getTradeTitleVisibility(): Int {
        return tradeTitleVisibility
    }

    fun setTradeTitleVisibility(tradeTitleVisibility: Int) {
        this.tradeTitleVisibility = tradeTitleVisibility
    }

    fun getTradeTitle(): String {
        return tradeTitle
    }

    fun setTradeTitle(tradeTitle: String) {
        this.tradeTitle = tradeTitle
    }

    fun getChildName(): String {
        return childName
    }

    fun setChildName(childName: String) {
        this.childName = childName
    }

    fun getDetails(): TransactionDetailsBean? {
        return details
    }

    /**
     * Must run before bindStatus, which reads this bean; storing a new bean alone refreshes no
     * field.
     */
    fun setDetails(details: TransactionDetailsBean?) {
        this.details = details
    }

    private var statusLabel = ""

    // The text of the cancel button; set for listings that can still be cancelled.
    private var cancelTransactionText = ""

    fun getCancelTransactionText(): String {
        return cancelTransactionText
    }

    fun setCancelTransactionText(cancelTransactionText: String) {
        this.cancelTransactionText = cancelTransactionText
    }

    fun setStatusIcon(statusIcon: Drawable?) {
        this.statusIcon = statusIcon
    }

    /**
     * Null unless audit code 0, 1 or 3 set an icon or a caller supplied one.
     */
    fun getStatusIcon(): Drawable? {
        return statusIcon
    }

    fun setStatusText(statusText: Spanned?) {
        this.statusText = statusText
    }

    /**
     * Written by statuses 1, 2 and 4 and by audit codes 0, 1 and 3, and the last writer wins, so
     * for status 3 the audit code decides.
     */
    fun getStatusText(): Spanned? {
        return statusText
    }

    fun getGameInfo(): String {
        return gameInfo
    }

    fun setGameInfo(gameInfo: String) {
        this.gameInfo = gameInfo
    }
}

/*
 * Drives the inviting-friends screen through three independent coroutine requests on the
 * repository, each routing failures to handlerError. The info request pushes the count, amount,
 * explanation and header image into the observable. The share request posts its result to
 * liveData. The statistics request only triggers the call.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import android.app.Application
import android.text.Html
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean
import com.torvenix.pellanix.welfarecenter.http.WelfareNetRepo
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable
import java.math.BigDecimal
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class InvitingFriendsViewModel : BaseViewModel() {
    private val application: Application = BaseApplication.instance()

    private val welfareRepo = WelfareNetRepo.instance

    val observable = InvitingFriendsObservable()

    val liveData = MutableLiveData<InvitingBean>()

    fun invitingInfo() {
        viewModelScope.launch {
            val params = CommonParams.buildParams(application)
            // The catch sits upstream of collect, so repository errors reach handlerError instead
            // of failing the launched coroutine.
            welfareRepo.invitingInfo(params).catch { handlerError(it) }.collect {
                // A null emission skips every observable update, leaving earlier values on screen.
                it?.run {
                    observable.setInvitationUsers(invitationUsers.toString())
                    // totalAmount is in cents; shown in yuan with two decimals
                    var amount = BigDecimal.valueOf(totalAmount.toLong())
                    // Dividing at scale 2 turns 12345 into 123.45, and toPlainString then avoids
                    // exponent notation.
                    amount = amount.divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
                    observable.setTotalAmount(amount.toPlainString())
                    // An empty or null explain keeps the previous text, and otherwise the HTML
                    // markup becomes styled text.
                    if (!TextUtils.isEmpty(explain))
                        observable.setExplain(Html.fromHtml(explain))
                    observable.setHeadPageImgUrl(headPageImgUrl)
                }

            }
        }
    }

    fun invitingShare() {

        viewModelScope.launch {
            val params = CommonParams.buildParams(application)
            welfareRepo.invitingShare(params).catch { handlerError(it) }.collect {
                // postValue works from any thread, though values posted in quick succession may
                // reach observers only as the latest one.
                liveData.postValue(it)
            }
        }

    }

    /**
     * Requests the statistics flow; its values are ignored.
     */
    fun statistics() {

        viewModelScope.launch {

            // The bare collect() still runs the flow, so the request is made.
            welfareRepo.loadStatistics().catch {
                handlerError(it)
            }.collect()

        }
    }
}

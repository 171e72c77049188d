/*
 * Holds the header state of the mine page as data-binding properties: the bmb, card and bmd
 * counts, the VIP image and several red-point visibilities. Each bindable setter stores the value
 * and then notifies its BR id, so bound views refresh. The two plain fields at the end send no
 * notification. The set-style methods at the bottom only forward to these properties, so either
 * name has the same effect.
 */
package com.torvenix.pellanix.usercenter.vm

import android.graphics.drawable.Drawable
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR

class MineHeadModel: BaseObservable() {
    //八门币
    @Bindable
    var bmbCount: String? = "0"
        set(value) {
            field = value
            // The notification comes after the assignment because bound views read the getter when
            // notified; in the other order they would show the old value.
            notifyPropertyChanged(BR.bmbCount)
        }
    //卡券
    @Bindable
    var cardCount: String? = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.cardCount)
        }
    //八门豆
    @Bindable
    var bmdCount: String? = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.bmdCount)
        }
    /**
     * Null by default, so no VIP image shows until updateVipLabel or setVipDrawable assigns one.
     */
    @Bindable
    var vipImg: Drawable ?= null
        set(value) {
            field = value
            notifyPropertyChanged(BR.vipImg)
        }
    //卡券红点
    @Bindable
    var cardRedpointVisible: Int? = View.GONE
        set(value) {
            // The visibility fields hold View visibility constants; their GONE default keeps each
            // red point hidden until loadHeadData or a caller shows it.
            field = value
            notifyPropertyChanged(BR.cardRedpointVisible)
        }
    //八门币红点
    @Bindable
    var bmbRedpointVisible: Int? = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.bmbRedpointVisible)
        }
    //vip红点
    @Bindable
    var vipRedpointVisible: Int? = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.vipRedpointVisible)
        }
    //vip图标
    @Bindable
    var vipImgVisible: Int? = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.vipImgVisible)
        }
    //设置红点
    @Bindable
    var settingRedpointVisible: Int? = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.settingRedpointVisible)
        }

    // 绑定手机提示, 头部菜单红点
    var bindTelVisible: Int? = View.VISIBLE
    var menuDotVisible: Int? = View.GONE

    // The names under which MineFragment sets the same state.
    fun setBmbAmount(value: String?) { bmbCount = value }
    fun setCouponCount(value: String?) { cardCount = value }
    fun setPeasAmount(value: String?) { bmdCount = value }
    fun setVipDrawable(value: Drawable?) { vipImg = value }
    fun setVipVisibility(value: Int?) { vipImgVisible = value }
    /**
     * Unlike the other forwarders, these two write fields that raise no change notification.
     */
    fun setBindTelVisibility(value: Int?) { bindTelVisible = value }
    fun setMenuDotVisibility(value: Int?) { menuDotVisible = value }
}

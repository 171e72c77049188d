/*
 * Shows an app's exclusive vouchers through data binding; each view holder gets its binding once,
 * and each bind fills it with the item.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean
import com.torvenix.pellanix.appcenter.databinding.ItemVoucherAcquisitionBinding

class VoucherAcquisitionAdapter(data: MutableList<AppExclusivesBean>)
    : BaseQuickAdapter<AppExclusivesBean, BaseViewHolder>(R.layout.item_voucher_acquisition, data){

    override fun convert(holder: BaseViewHolder, item: AppExclusivesBean) {
        // executePendingBindings applies the new item now rather than on the next frame.
        DataBindingUtil.getBinding<ItemVoucherAcquisitionBinding>(holder.itemView)?.run {
            setItem(item)
            executePendingBindings()
        }
        // view_bottom shows only when indexOf finds the item at lastIndex. indexOf returns the
        // first equal item, so a last item equal to an earlier one keeps it gone.
        holder.setGone(R.id.view_bottom,data.indexOf(item) != data.lastIndex)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // bind attaches the binding to itemView so that getBinding in convert finds it.
        ItemVoucherAcquisitionBinding.bind(viewHolder.itemView)
    }


}

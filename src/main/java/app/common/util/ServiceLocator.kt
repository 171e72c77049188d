package app.common.util

import android.content.Context
import app.ui.transform.TransactionPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter
import com.torvenix.accounttransaction.ui.widget.TreasureGuideAttachView
import com.torvenix.pellanix.basecommons.bean.AtHomeBean

/**
 * Where other parts find the account-trade module's pieces: the list adapter of goods on sale
 * and the presenter that adds the trade's treasure footer (a game's trade tab uses both).
 */
class ServiceLocator {

    interface TransactionModule {
        fun createTransactionAdapter(context: Context?): BaseQuickAdapter<AtHomeBean, BaseViewHolder>

        fun createTransactionPresenter(context: Context?): TransactionPresenter
    }

    companion object {
        private val transactionModule = object : TransactionModule {
            override fun createTransactionAdapter(context: Context?): BaseQuickAdapter<AtHomeBean, BaseViewHolder> = AtHomeAdapter(ArrayList())

            override fun createTransactionPresenter(context: Context?): TransactionPresenter = TreasureGuideAttachView(context)
        }

        fun getTransactionModule(): TransactionModule? = transactionModule
    }
}

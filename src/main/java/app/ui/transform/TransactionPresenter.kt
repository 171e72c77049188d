package app.ui.transform

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The account-trade module's part of a game's list: it attaches its treasure footer to the list's
 * adapter when the list has no more data, removes a closed treasure, and lets go of its views.
 * onNoMoreData and closeTreasure are the names under which the list calls attach and
 * removeClosed.
 */
interface TransactionPresenter {
    fun attach(mAdapter: BaseQuickAdapter<*, *>, gameId: String)

    fun detach(mAdapter: BaseQuickAdapter<*, *>)

    fun removeClosed(goodNo: String)

    fun release()

    fun onNoMoreData(mAdapter: BaseQuickAdapter<*, *>, gameId: String) = attach(mAdapter, gameId)

    fun closeTreasure(goodNo: String) = removeClosed(goodNo)
}

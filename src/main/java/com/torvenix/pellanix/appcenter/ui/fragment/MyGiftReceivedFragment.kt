/*
 * Hosts two record lists in the fl_layout container and switches between them with two tab views,
 * d and c, whose colors swap on each click. It registers on EventBus in onViewCreated and
 * unregisters in onDestroy. While registered, count events update the two tab counters and are
 * re-posted as one summed ReceiveEvent. Each list fragment is created and added on the first
 * request for it, and after that it is only shown or hidden.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ReceiveEvent
import com.torvenix.pellanix.appcenter.data.event.GiftReceiveCountEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentMyGiftReceivedBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *   我领的礼包
 * @property collectionRecordsFragment CollectionRecordsFragment?  cdk 记录
 * @property applicationRecordFragment ApplicationRecordFragment?  领取记录
 */
 class MyGiftReceivedFragment : LazyVmFragment<FragmentMyGiftReceivedBinding>() {

    /**
     * Stays null until first shown; keeping the reference lets later switches reuse the fragment
     * instead of adding another one.
     */
    private var collectionRecordsFragment: CollectionRecordsFragment? = null
    private var applicationRecordFragment: ApplicationRecordFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_gift_received
    }

    companion object{
         fun createFragment(): MyGiftReceivedFragment {
             return  MyGiftReceivedFragment()
         }
    }

    /**
     *  获取 我领的礼包分类的tab 数量
     */
    @Subscribe
    fun getReceiveCount(receiveCount: GiftReceiveCountEvent) {
        // h is recolored along with tab d and f along with tab c, so count labels d's tab and
        // noCdkTotal labels c's tab.
        baseBinding?.h?.text = receiveCount.count.toString()
        baseBinding?.f?.text = receiveCount.noCdkTotal.toString()
        // Re-posts the sum under tag 1, for example count 3 and noCdkTotal 2 give ReceiveEvent(1,
        // 5).
        EventBus.getDefault().post(ReceiveEvent(1, receiveCount.count + receiveCount.noCdkTotal))

    }
    
    /**
     * Registration happens per view but unregistration happens only here.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Left empty, so nothing is deferred to the lazy-init step.
     */
    override fun lazyInit() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view can be recreated before onDestroy runs, and EventBus throws if the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        bindClickListeners()
    }

    private fun showCollectionRecords() {
        val transaction = parentFragmentManager.beginTransaction()
        if (collectionRecordsFragment == null) {
            collectionRecordsFragment = CollectionRecordsFragment()
            // The add happens only on the first call, with the instance just assigned.
            transaction.add(R.id.fl_layout, collectionRecordsFragment!!)
        }
        collectionRecordsFragment?.let {
            // Both fragments are hidden and then the target is shown; these run in order within
            // the transaction, so the target ends up visible.
            hideFragments(transaction)
            transaction.show(it)
            // Commits even after state has been saved, so the switch can be lost on restore
            // instead of throwing.
            transaction.commitAllowingStateLoss()
        }
    }


    private fun showApplicationRecords() {
        val transaction = parentFragmentManager.beginTransaction()
        if (applicationRecordFragment == null) {
            applicationRecordFragment = ApplicationRecordFragment()
            transaction.add(R.id.fl_layout, applicationRecordFragment!!)
        }
        applicationRecordFragment?.let {
            hideFragments(transaction)
            transaction.show(it)
            transaction.commitAllowingStateLoss()
        }
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        // Shows the collection list before the tab listeners exist.
        showCollectionRecords()

         baseBinding?.d?.let {
            // Highlights tab d and its labels g and h, resets tab c and its labels e and f to
            // white and gray, and then shows the collection list; if the fragment is detached, the
            // null context skips all of this.
            it.setClickNoRepeat(1000) {
                context?.let { context ->
                    baseBinding?.d?.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color))
                    baseBinding?.g?.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
                    baseBinding?.h?.setTextColor(ContextCompat.getColor(context, R.color.color_CBE6FF))
                    baseBinding?.c?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff))
                    baseBinding?.e?.setTextColor(ContextCompat.getColor(context, R.color.color_505050))
                    baseBinding?.f?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                    showCollectionRecords()
                }

            }
        }
        baseBinding?.c?.let {
            // The same steps as tab d with the roles swapped: c is highlighted and the application
            // list is shown.
            it.setClickNoRepeat(1000) {
                context?.let { context ->
                    baseBinding?.c?.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color))
                    baseBinding?.e?.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
                    baseBinding?.f?.setTextColor(ContextCompat.getColor(context, R.color.color_CBE6FF))
                    baseBinding?.d?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff))
                    baseBinding?.g?.setTextColor(ContextCompat.getColor(context, R.color.color_505050))
                    baseBinding?.h?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                    showApplicationRecords()
                }

            }
        }
    }

    /**
     * Skips any fragment not yet created, so before the second tab's first use only one fragment
     * is hidden.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        collectionRecordsFragment?.let { transaction.hide(it)}
        applicationRecordFragment?.let { transaction.hide(it)}
    }

}

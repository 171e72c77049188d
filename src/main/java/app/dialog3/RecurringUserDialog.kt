/*
 * A returning-user reward dialog that shows the rewards of a BmRecurringUserEntity in a
 * three-column grid. All setup happens in onCreate, which sets the content, fills the window and
 * lets outside taps close it. The coupon-package button is click-throttled and navigates to the
 * coupon package screen after dismissing; the close icon only dismisses.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.common.util.RouteNavigator
import app.dialog2.BaseBindingDialog
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import com.torvenix.pellanix.databinding.DialogRecurringUserBinding
import com.torvenix.pellanix.ui.adapter.RecurringUserAdapter
import com.mgc.leto.game.base.view.recycleview.GridSpacingItemDecoration
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class RecurringUserDialog(
    private val context: Context,
    private val recurringUser: BmRecurringUserEntity
) : BaseBindingDialog<DialogRecurringUserBinding>(context) {
    private var recurringAdapter: RecurringUserAdapter? = null

    override fun getLayoutId(): Int = R.layout.dialog_recurring_user

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.root?.let { setContentView(it) }
        window?.setLayout(-1, -1)
        setCanceledOnTouchOutside(true)
        initViews()
    }

    @SuppressLint("CheckResult")
    private fun initViews() {
        // The adapter receives the reward list at construction. It is set again below only when
        // the list is non-empty.
        recurringAdapter = RecurringUserAdapter(recurringUser.reward)
        val glm = GridLayoutManager(context, 3)
        binding?.rvRewards?.layoutManager = glm
        // The decoration's span count of 3 matches the GridLayoutManager's three columns.
        binding?.rvRewards?.addItemDecoration(GridSpacingItemDecoration(3, 5, true))
        binding?.rvRewards?.setHasFixedSize(false)
        binding?.rvRewards?.isNestedScrollingEnabled = false
        binding?.rvRewards?.adapter = recurringAdapter
        if (recurringUser.reward != null && (recurringUser.reward?.size ?: 0) > 0) {
            recurringAdapter?.setNewInstance(recurringUser.reward)
        }

        binding?.btnCouponPackage?.let {
            // throttleFirst passes the first click and drops any others within the next two
            // seconds. For example, taps at 0 s, 1 s and 2.5 s act at 0 s and 2.5 s only.
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(Consumer<Any> {
                    // The dialog is dismissed before navigation starts.
                    dismiss()
                    RouteNavigator.navigate("/userCenter/CouponPackageActivity")
                })
        }
        binding?.ivClose?.setOnClickListener { dismiss() }
    }
}

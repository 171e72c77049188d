/*
 * Shows the user's cards from AllBmBeanCardVM as a paged RecyclerView, where pull-to-refresh
 * reloads the first page and the adapter's load-more module fetches later pages. The "status"
 * extra (default true) decides whether the action bar's right title toggles a checkable merge mode
 * or opens an explanation web page. In merge mode, each checkbox click updates three shared
 * selection fields, refreshes the displayed total and pushes the selected id list to the view
 * model. A merge success from the view model leaves merge mode, remembers the returned id, posts a
 * sticky HeKaSuccessEvent and refreshes; every refresh clears the selection state first.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmBeanCardAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCardBinding
import com.torvenix.pellanix.usercenter.event.HeKaSuccessEvent
import com.torvenix.pellanix.usercenter.vm.cashflow.AllBmBeanCardVM
import app.core.common.base.config.DataBindingConfig
import app.common.util.ActivityUtils
import app.common.util.DensityUtils
import app.common.util.RouteNavigator as RouteUtils
import app.common.util.ToastUtils
import app.ui.transform.LoadMoreView
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.prefs.NumberUtils
import app.shared.base.binding.BindingKeys
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class AllBmBeanCardActivity : BmBaseActivity<ActivityAllCardBinding>(), OnItemChildClickListener {

    val viewModel by viewModels<AllBmBeanCardVM>()
    private var cardAdapter: BmBeanCardAdapter? = null
    /**
     * Id returned by a successful merge; once set it is kept, so every later list update flags the
     * card with this relationId as new.
     */
    private var newCardRelationId: String? = null
    /**
     * Maps each selected card's relationId (as a string) to its sourceGroupType; checked to keep a
     * recycle-type card from being selected together with any other card.
     */
    var sourceGroupTypes: MutableMap<String, Int> = HashMap()
    /**
     * Selected relation ids in selection order, posted to the view model after every selection
     * change.
     */
    var mBMRelationIds = mutableListOf<String>()
    /**
     * Running sum of the selected cards' balanceStr values, reset to zero by refresh().
     */
    var mTotalMoney = BigDecimal("0")


    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParams(BindingKeys.viewModel, viewModel)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_card
    }

    override fun initView() {
        initActionBar()
        cardAdapter = BmBeanCardAdapter(null, 1, intent.getBooleanExtra("status", true))
        cardAdapter?.setOnItemChildClickListener(this)
        with(cardAdapter!!) {
            addChildClickViewIds(R.id.linear_card, R.id.check_box)
            // Paging is handled by the adapter's load-more module; SmartRefreshLayout's own
            // load-more is switched off below.
            loadMoreModule?.setOnLoadMoreListener { reloadCards() }
            loadMoreModule?.loadMoreView = LoadMoreView()
        }
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@AllBmBeanCardActivity)
            adapter = cardAdapter
        }

        binding?.refreshLayout?.run {
            setOnRefreshListener { refresh() }
            setEnableLoadMore(false)   //禁用SmartRefreshLayout加载更多功能
        }
        // The "flag" extra is passed on as is, null when absent.
        viewModel.setFlag(intent.getStringExtra("flag"))
    }

    /**
     * 初始化actionBar
     */
    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.bm_beancard, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
        // Only when "status" is true does the right title switch merge mode; otherwise it opens
        // the card explanation page.
        if (intent.getBooleanExtra("status", true)) {
            binding?.llCardTip?.visibility = View.VISIBLE
            binding?.actionBar?.setRightTitle(R.string.combination_card, "#000000")
            binding?.actionBar?.rightTitle?.setOnClickListener {
                // Leaving merge mode hides the merge bar and drops the list's bottom margin;
                // entering it shows the bar and gives the list a dp_100 bottom margin. Checked
                // cards and the totals are left as they are.
                if (cardAdapter?.isCheckable==true) {
                    cardAdapter?.isCheckable = false
                    binding?.actionBar?.setRightTitle(R.string.combination_card, "#000000")
                    binding?.llMergeBar?.visibility = View.GONE
                    val params = binding?.recyclerView
                    // The cast requires the RecyclerView's parent to be a LinearLayout; any other
                    // parent throws ClassCastException here.
                    val linearParams = params?.layoutParams as LinearLayout.LayoutParams
                    linearParams.setMargins(0, 0, 0, 0)
                    params?.layoutParams = linearParams
                } else {
                    cardAdapter?.isCheckable = true
                    binding?.actionBar?.setRightTitle(R.string.collect_cancel, "#000000")
                    binding?.llMergeBar?.visibility = View.VISIBLE
                    val params = binding?.recyclerView
                    val linearParams = params?.layoutParams as LinearLayout.LayoutParams
                    linearParams.setMargins(0, 0, 0, DensityUtils.getDimensionPixelSize(R.dimen.dp_100))
                    params?.layoutParams = linearParams

                }
            }
        } else {
            binding?.llCardTip?.visibility = View.GONE
            binding?.actionBar?.setRightTitle(R.string.explain, "#000000")
            binding?.actionBar?.rightTitle?.setOnClickListener(CardExplainClickListener)
        }
    }

    override fun getClassName(): String {
        return getString(R.string.bm_beancard)
    }

    override fun loadData() {
        // The loading placeholder is set as the adapter's empty view before the first request, so
        // it shows until data or an error arrives.
        showLoadingView()
        refresh()
    }

    private fun refresh() {
        // Any selection is dropped on reload, and the total label is reset to show 0.0元.
        mBMRelationIds.clear()
        sourceGroupTypes.clear()
        mTotalMoney = BigDecimal("0")
        binding?.tvCardMoney?.text = NumberUtils.formatText(
            String
                .format(
                    this@AllBmBeanCardActivity.getString(R.string.card_money),
                    mTotalMoney.toDouble().toString() + "元"
                )
        )
        // Load-more stays off while the first page reloads; only showEmptyView() and reloadCards()
        // turn it back on.
        cardAdapter?.loadMoreModule?.isEnableLoadMore = false
        viewModel.refresh()
    }

    private fun showLoadingView() {
        if (binding?.refreshLayout == null) return
        // Inflated against the refresh layout's parent for layout params but not attached;
        // showEmptyView() hands it to the adapter.
        val view =
            LayoutInflater.from(this).inflate(
                R.layout.view_default_page_loading,
                binding!!.refreshLayout.parent as ViewGroup, false
            )
        showEmptyView(view)
    }

    override fun observe() {
        // The merge result value is the new card's relation id; it is stored before refresh() so
        // the reloaded list can mark that card.
        viewModel.mergeCardSuccess().observe(this) {
            ToastUtils.showToast(
                this,
                "合卡成功，已自动为您选择合并卡，可查看红点指引~"
            )
            cardAdapter?.isCheckable = false
            binding?.actionBar?.setRightTitle(R.string.combination_card, "#000000")
            binding?.llMergeBar?.visibility = View.GONE
            val params = binding?.recyclerView
            val linearParams = params?.layoutParams as LinearLayout.LayoutParams
            linearParams.setMargins(0, 0, 0, 0)
            params?.layoutParams = linearParams
            newCardRelationId = it
            EventBus.getDefault().postSticky(HeKaSuccessEvent())
            refresh()
        }
        viewModel.cardList().observe(this) {
            // A current page of 1 means the list is replaced rather than appended.
            updateCardList(viewModel.currentPage() == 1, it)
        }
        viewModel.loadMoreEndEvent().observe(this) {
            loadMoreEnd()
        }
        viewModel.loadMoreFailEvent().observe(this) {
            loadMoreFailed()
        }
        viewModel.noDataEvent().observe(this) {
            showNoDataView()
        }
        viewModel.errorEvent().observe(this) {
            showErrorView(it)
        }
    }

    private fun loadMoreEnd(){
        cardAdapter?.loadMoreModule?.loadMoreEnd()
    }

    private fun loadMoreFailed(){
        cardAdapter?.loadMoreModule?.loadMoreFail()
    }

    private fun showNoDataView() {
        // The refresh spinner is stopped before the finished-activity check, so it ends even when
        // no placeholder is inflated.
        binding?.refreshLayout?.finishRefresh(true)
        if(ActivityUtils.isActivityFinished(this@AllBmBeanCardActivity)) return
        if(binding?.refreshLayout==null) return
        val view =
            LayoutInflater.from(this@AllBmBeanCardActivity).inflate(
                R.layout.view_default_page_no_data,
                binding!!.refreshLayout.parent as ViewGroup, false
            )
        showEmptyView(view)
    }

    private fun showErrorView(message: String) {
        binding?.refreshLayout?.finishRefresh(false) //结束下拉刷新
        if(ActivityUtils.isActivityFinished(this@AllBmBeanCardActivity)) return
        val view: View
        if (binding?.refreshLayout != null) {
            val layoutInflater = LayoutInflater.from(this@AllBmBeanCardActivity)
            // With no network the network-error layout is used, otherwise the generic failure
            // layout; both must contain id_tv_defaultPage_loadFailure_reTry or the listener call
            // below throws.
            view = if (!BmNetWorkUtils.isNetworkAvailable()) {
                layoutInflater.inflate(
                    R.layout.view_default_page_net_work_error,
                    binding!!.refreshLayout.parent as ViewGroup, false
                )
            } else {
                layoutInflater.inflate(
                    R.layout.view_default_page_load_failure,
                    binding!!.refreshLayout.parent as ViewGroup, false
                )
            }
            showEmptyView(view)
            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener {
                    // Retry shows the loading placeholder again and repeats a full first-page
                    // refresh.
                    showLoadingView()
                    refresh()
                }
        }
    }

    private fun updateCardList(isRefresh: Boolean, cardBeans: MutableList<BmCardBean>?) {
        binding?.refreshLayout?.finishRefresh(true)
        val adapter = cardAdapter ?: return
        if (isRefresh) {
            // On refresh the adapter takes the list as its data, null included; on later pages an
            // empty or null result adds nothing.
            adapter.setNewInstance(cardBeans)
        } else {
            if (!cardBeans.isNullOrEmpty()) {
                adapter.addData(cardBeans)
            }
        }
        val datas: List<BmCardBean> = adapter.data
        // Only the first card whose relationId matches is flagged, followed by a single full
        // redraw.
        if (!TextUtils.isEmpty(newCardRelationId)) {
            for (cardBean in datas) {
                if (TextUtils.equals(newCardRelationId, cardBean.relationId)) {
                    cardBean.isNewCard = true
                    adapter.notifyDataSetChanged()
                    break
                }
            }
        }
        val size: Int = (cardBeans?.size ?: 0)
        // Pages are taken to hold 10 items: a first page of 7 ends paging at once, while a first
        // page of 10 completes so the next page can load. A later page of 3 still completes, and
        // the end then comes from loadMoreEndEvent.
        if (isRefresh && size < 10) {
            adapter.loadMoreModule?.loadMoreEnd(isRefresh)
        } else {
            adapter.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * 显示空页面
     */
    private fun showEmptyView(view: View) {
        cardAdapter?.run {
            // Data is cleared so the adapter shows the placeholder; load-more is re-enabled so
            // paging can resume after the next successful load.
            data.clear()
            notifyDataSetChanged()
            setEmptyView(view)
            loadMoreModule?.isEnableLoadMore = true
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val id = view.id
        // Every adapter item is assumed to be a BmCardBean.
        val bmCardBean = adapter.data[position] as BmCardBean
        if (id == R.id.linear_card) {
            startActivity(
                Intent(
                    this@AllBmBeanCardActivity,
                    BmCardDetailsActivity::class.java
                ).putExtra(
                    "relationId", bmCardBean.relationId
                )
            )
        } else if (id == R.id.check_box) {
            val checkBox = view as CheckBox
            // isChecked is read after the click has toggled the box, so it is the state the user
            // just chose.
            val isCheck = checkBox.isChecked
            updateCardSelection(bmCardBean, isCheck, checkBox)
        }
    }

    private fun updateCardSelection(
        bmCardBean: BmCardBean,
        isCheck: Boolean,
        checkBox: CheckBox
    ) {
        // A recycle-type card can only be selected while nothing else is. If a recycle card A is
        // selected first, checking any card B is undone with a hint dialog. If a normal card is
        // selected first, checking a recycle card is undone the same way.
        if (isCheck) {
            //回收返还发放的八门币卡不能与其他卡合并
            if (bmCardBean.sourceGroupType == AppConstants.SOURCE_GROUP_TYPE_RECYCLE || sourceGroupTypes.containsValue(
                    AppConstants.SOURCE_GROUP_TYPE_RECYCLE
                )
            ) {
                if (sourceGroupTypes.isEmpty()) {
                    sourceGroupTypes[bmCardBean.relationId.toString()] =
                        bmCardBean.sourceGroupType
                    mBMRelationIds.add(bmCardBean.relationId.toString())
                    bmCardBean.isCheck = true
                    // balanceStr must parse as a BigDecimal or this throws NumberFormatException;
                    // for example, balances 12.50 and 3.2 give a total of 15.70.
                    mTotalMoney = mTotalMoney.add(BigDecimal(bmCardBean.balanceStr))
                } else {
                    checkBox.isChecked = false
                    DialogFactory.createHintDialog(
                        this@AllBmBeanCardActivity,
                        getString(R.string.warm_prompt),
                        "抱歉，回收返还发放的八门币卡不支持与其他卡合并~",
                        "我知道了",
                        null
                    )
                        .show()

                }
            } else if (bmCardBean.sourceGroupType != AppConstants.SOURCE_GROUP_TYPE_RECYCLE && sourceGroupTypes.containsValue(
                    AppConstants.SOURCE_GROUP_TYPE_RECYCLE
                )
            ) {
                checkBox.isChecked = false
                DialogFactory.createHintDialog(
                    this@AllBmBeanCardActivity,
                    getString(R.string.warm_prompt),
                    "抱歉，回收返还发放的八门币卡不支持与其他卡合并~",
                    "我知道了",
                    null
                )
                    .show()

            } else {
                sourceGroupTypes[bmCardBean.relationId.toString()] =
                    bmCardBean.sourceGroupType
                mBMRelationIds.add(bmCardBean.relationId.toString())
                bmCardBean.isCheck = true
                // A normal card joins a selection that contains no recycle card; its id, type and
                // balance are recorded together, so the three fields stay in step.
                mTotalMoney = mTotalMoney.add(BigDecimal(bmCardBean.balanceStr))
            }
        } else {
            // Unchecking changes nothing unless the card was recorded in sourceGroupTypes, so the
            // total is never reduced for a card that was never added.
            if (sourceGroupTypes.containsKey(bmCardBean.relationId)) {
                sourceGroupTypes.remove(bmCardBean.relationId)
                mBMRelationIds.remove(bmCardBean.relationId)
                bmCardBean.isCheck = false
                mTotalMoney = mTotalMoney.subtract(BigDecimal(bmCardBean.balanceStr))
            }
        }
        binding?.tvCardMoney?.text = NumberUtils.formatText(
            String
                .format(
                    this@AllBmBeanCardActivity.getString(R.string.card_money),
                    mTotalMoney.toDouble().toString() + "元"
                )
        )
        // The same mutable list object is posted each time, so holders of an earlier value also
        // see later changes.
        viewModel.selectedRelationIds().value = mBMRelationIds
    }

    /**
     * Opens the web view route with the card explanation URL and a fixed title.
     */
    private object CardExplainClickListener : View.OnClickListener{
        override fun onClick(v: View?) {
            val bundle = Bundle()
            bundle.putString("url", AppConstants.CARD_EXPLAIN_URL)
            bundle.putString("title", "卡券说明")
            RouteUtils.navigate(bundle,"/webModule/WebViewActivity")
        }
    }

    private fun reloadCards(){
        // Load-more is re-enabled before the next page is requested; the page result arrives
        // through cardList() and is appended by updateCardList().
        cardAdapter?.loadMoreModule?.isEnableLoadMore = true
        viewModel.loadNextPage()
    }

}

/*
 * Lets the user pick one trumpet entry for a game, for trading or for recovery depending on the
 * "selectTrumpet" extra, and posts the pick on EventBus before closing. The list comes from a
 * serializable "gameArry" extra when one is present, and otherwise from viewModel.refresh(), whose
 * listData is handled in observe(). Both paths fill trumpetEntities, update the count text and
 * flag the entry matching the "childId" extra. loadService wraps the content layout to switch
 * between the loading, empty and content states, and its reload listener calls
 * viewModel.refresh(). Item clicks index into trumpetEntities, so that list has to match what the
 * adapter shows.
 */
package com.torvenix.accounttransaction.ui.activity

import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.accounttransaction.ui.rvadapter.SelectTrumpetAdapter
import com.torvenix.accounttransaction.viewModel.SelectTrumpetViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivitySelectTrumpetBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.util.ToastUtils
import app.prefs.NumberUtils
import app.core.dialog.SuccessTipDialog
import app.core.model.event.SelectTrumpetEvent
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class SelectTrumpetActivity : BmBaseActivity<ActivitySelectTrumpetBinding>(), OnItemClickListener {

    private val viewModel by viewModels<SelectTrumpetViewModel>()
    private var adapter: SelectTrumpetAdapter? = null

    /**
     * Created in initView. Before then, the null-safe calls in loadData and observe do nothing to
     * the screen state.
     */
    private var loadService: LoadService<Any>? = null
    /**
     * Backing list for clicks and marking. loadData appends the extra's entries to it, and observe
     * replaces it with a new list.
     */
    private var trumpetEntities: MutableList<TrumpetEntity> = ArrayList()

    override fun getClassName(): String {
        return getString(R.string.select_trumpet)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_trumpet
    }

    override fun initView() {
        initActionBar()

        loadService = LoadSir.getDefault().register(
            binding?.contentLayout,
            Callback.OnReloadListener { //重新加载逻辑
                viewModel.refresh()
            })
        // Starts in the loading state until showSuccess or EmptyCallback replaces it.
        loadService?.showCallback(LoadingCallback::class.java)

        adapter = SelectTrumpetAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding?.recyclerView?.layoutManager = linearLayoutManager
        binding?.recyclerView?.adapter = adapter

        adapter?.setOnItemClickListener(this)
    }

    override fun loadData() {
        // A missing gameId becomes "". isSelected true means trading and false means recovery,
        // which changes the count text, the reminder dialog and the sourceType check in
        // onItemClick.
        viewModel.gameId = intent.getStringExtra("gameId") ?: ""
        viewModel.isSelected = intent.getBooleanExtra("selectTrumpet", false)

        // A missing extra, or one of another type, gives null here and falls back to loading
        // through the view model.
        val gameArry = intent.getSerializableExtra("gameArry") as? ArrayList<TrumpetEntity>
        if (gameArry != null) {
            loadService?.showSuccess()
            trumpetEntities.addAll(gameArry)
            adapter?.setNewInstance(trumpetEntities)
            binding?.tvTrumpetCount?.text = Html.fromHtml(
                "当前游戏存在" + "<font color=#0089FF>" +
                        trumpetEntities.size.toString() + "</font>" + "个小号，请选择要" +
                        (if (viewModel.isSelected) "交易" else "回收") + "的小号"
            )
            markSelectedTrumpet()
        } else {
            viewModel.refresh()
        }

        binding?.reminderView?.let {
            // throttleFirst drops further clicks within 2 seconds of a handled one, so repeated
            // taps don't stack dialogs.
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    SuccessTipDialog.create(this@SelectTrumpetActivity)
                        .withCancelable(false)
                        .withTitle(getString(R.string.warm_prompt))
                        .withContent((if (viewModel.isSelected) getString(R.string.at_reminder) else getString(R.string.at_trumap_reminder)))
                        .withConfirmText("我知道了")
                        .show()
                }
        }
    }

    override fun observe() {
        viewModel.listData.observe(this, Observer {
            // A null value is ignored. An empty list shows the empty callback and leaves
            // trumpetEntities as it was.
            if (it == null) return@Observer
            if (it.isEmpty()) {
                loadService?.showCallback(EmptyCallback::class.java)
            } else {
                loadService?.showSuccess()
                // The list is replaced rather than appended, so repeated emissions don't pile up
                // entries.
                trumpetEntities = it.toMutableList()
                binding?.tvTrumpetCount?.text = Html.fromHtml(
                    "当前游戏存在" + "<font color=#0089FF>" +
                            trumpetEntities.size.toString() + "</font>" + "个小号，请选择要" +
                            (if (viewModel.isSelected) "交易" else "回收") + "的小号"
                )
                // Here flags are set before setNewInstance, so the adapter receives an already
                // marked list.
                markSelectedTrumpet()
                adapter?.setNewInstance(trumpetEntities)
            }
        })
    }

    /**
     * 根据从上个页面选中的小号标记已经被选中的小号
     */
    private fun markSelectedTrumpet() {
        var size = trumpetEntities.size
        // With no childId extra there is no earlier choice, so nothing is marked.
        if (TextUtils.isEmpty(intent.getStringExtra("childId"))) return

        // A childId that fails to parse becomes 0. For example, "123" flags the first entry whose
        // childUserId is 123, and the break ensures at most one entry is flagged.
        var childUserId = NumberUtils.parseInt(intent.getStringExtra("childId"), 0)
        for (index in 0 until size) {
            if (trumpetEntities[index]?.childUserId == childUserId) {
                trumpetEntities[index]?.flag = true
                break
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // availableness 0 blocks both uses. sourceType 3 only blocks trading (isSelected true), so
        // recovery stays allowed.
        if (trumpetEntities[position]?.availableness == 0) {
            ToastUtils.showToast(this, "小号已冻结不可回收和交易，或因小号在交易审核中，如需要可先取消交易")
            return
        }

        if (trumpetEntities[position]?.sourceType == 3 && viewModel.isSelected) {
            ToastUtils.showToast(this, "夺宝获得的小号不可交易，可进行回收，如有疑问可联系客服处理！")
            return
        }

        // Null fields fall back to 0 and "" in the event. Listeners get the chosen id and name,
        // and then the activity closes.
        EventBus.getDefault()
            .post(
                SelectTrumpetEvent(
                    trumpetEntities[position]?.childUserId ?: 0,
                    trumpetEntities[position]?.name ?: ""
                )
            )

        finish()
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.select_trumpet, "#000000")

        binding?.actionBar?.setActionBarBackgroundColor("#FFFFFF")

        binding?.actionBar?.setBackBtnResource( R.drawable.back_black)

        binding?.actionBar?.getBackBtn()?.setOnClickListener {
            finish()
        }
    }
}

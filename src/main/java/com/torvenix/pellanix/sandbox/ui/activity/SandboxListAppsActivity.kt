/*
 * Shows the device's installed apps in an alphabetically indexed, searchable list from which the
 * user picks apps and sends them back. initView wires up the header, the side letter bar, the
 * RecyclerView and the search box, then calls getLocalAppDatas. That starts an app scan, and the
 * first result to arrive reaches loadFinish, which fills sourceDateList and the SortAdapter. Each
 * search edit re-filters sourceDateList, and the header check box turns multi-select and the
 * bottom bar on or off. The add button passes the adapter's checked items to GoHome, which posts
 * them on the default EventBus and closes the screen.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CompoundButton

import androidx.recyclerview.widget.LinearLayoutManager

import com.bamen.bean.AppInfoLite
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.widget.SideBar
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.SortAdapter
import com.torvenix.pellanix.sandbox.bean.SandboxAppInfo
import com.torvenix.pellanix.sandbox.databinding.SandboxListappsActivityBinding
import com.torvenix.pellanix.sandbox.modifier.AppRepository
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.PinyinComparator
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.tendcloud.tenddata.TCAgent

import com.github.promeg.pinyinhelper.Pinyin

import app.common.util.EventReporter
import app.core.common.data.check.AppCheckHelpers

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * 描    述：沙盒全部游戏界面
 */
class SandboxListAppsActivity : BmBaseActivity<SandboxListappsActivityBinding>(),
    CompoundButton.OnCheckedChangeListener
{
    // Set in initView. The side bar and the add button both read it, so it stays null until the
    // RecyclerView is built.
    private var adapter: SortAdapter? = null

    // Taken from the launching intent's "hasItem" extra and handed to SortAdapter. It is an empty
    // map when the extra is absent.
    private var hasItem: HashMap<String, String> = HashMap()

    var btn_add_app: Button? = null

    private var mLoadService: LoadService<*>? = null

    // The full, unfiltered app list. filterData always works from it, and loadFinish replaces it.
    private var sourceDateList: ArrayList<SandboxAppInfo> = arrayListOf()

    val pinyinComparator = PinyinComparator()

    // Set true by the first loadFinish call. The delayed retry scan and any later loadFinish calls
    // check it and skip their work.
    var loadFinish: Boolean = false

    // Kept in a field so the side bar can scroll by position through scrollToPositionWithOffset.
    private var manager: LinearLayoutManager? = null

    override fun loadData() { }

    override fun getLayoutId(): Int {
        return R.layout.sandbox_listapps_activity
    }

    override fun getClassName(): String {
        return getString(R.string.sandbox_list_apps)
    }

    override fun initView() {

        btn_add_app =  binding?.appsAdd
        val bundle = intent.extras
        // The cast allows null, and a missing extra falls back to an empty map, so the adapter
        // never receives null.
        hasItem = bundle?.getSerializable("hasItem") as HashMap<String, String>? ?: hashMapOf()


        binding?.appsHeader?.apply {
            setMiddleTitle(R.string.mod_app_name, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            setCheckBoxText(getString(R.string.checks),R.color.black_000000)
            // With no button drawable the check box shows only its text, and onCheckedChanged
            // swaps that label.
            checkBox?.buttonDrawable = null
            backBtn?.setOnClickListener {
                EventReporter.trackEvent(this@SandboxListAppsActivity, getClassName(), context.getString(R.string.back_btn) + "")
                finish()
            }
            checkBox?.setOnCheckedChangeListener(this@SandboxListAppsActivity)
        }


        Collections.sort(sourceDateList, pinyinComparator)
        binding?.appsSideBar?.apply {
            setTextView(binding?.appsDialog)
            setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
                override fun onTouchingLetterChanged(s: String) {

                    // Only the first character of the touched letter is used. The adapter returns
                    // -1 when no row belongs to that section, and then nothing scrolls; otherwise
                    // that row is scrolled to the top with offset 0.
                    val position = adapter?.getPositionForSection(s.get(0))
                    if (position != null) {
                        if (position != -1) {
                            manager?.scrollToPositionWithOffset(position, 0)
                        }
                    }
                }
            })
        }
        binding?.appsRecyclerview?.apply {
            //用线性显示 类似于listview
            manager = LinearLayoutManager(this@SandboxListAppsActivity)
            manager?.orientation = LinearLayoutManager.VERTICAL
            layoutManager = manager
            // Inside this apply, adapter is the RecyclerView's property. The nested apply also
            // stores the same instance in the activity field, which the rest of the class uses.
            adapter = SortAdapter(sourceDateList, hasItem)
                .apply {
                this@SandboxListAppsActivity.adapter = this
            }
        }

        binding?.appsAdd?.setOnClickListener {

            TCAgent.onEvent(
                this@SandboxListAppsActivity, getClassName(),
                ""
            )
            // Null only if the adapter was never created, in which case GoHome posts null.
            val list = adapter?.getCheckedList()

            GoHome(list)

        }

        binding?.appsSearchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    filterData(it.toString())

                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        )

        getLocalAppDatas()
    }

    /** 跳转首页 */
    fun GoHome(checkList :List<SandboxAppInfo>?) {
        // The result list is null exactly when checkList is null, so either a list or null is
        // posted.
        var EventBusList: MutableList<AppInfoLite>? = if (checkList != null) ArrayList(checkList.size) else null

        checkList?.forEach {
            // Icons are kept in a shared map keyed by package name, because AppInfoLite is built
            // without the icon.
            MODInstalledAppUtils.SANDBOXAPPICON.put(it.packageName, it.icon)
            EventBusList?.add(AppInfoLite(it.packageName,it.path,it.name.toString(),it.fastOpen) )
        }

        // Posted before finish, so the selection is sent as this screen closes.
        EventBus.getDefault().post(EventBusList)

        finish()
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     */
    private fun filterData(filterStr: String?) {
        var filterDateList = ArrayList<SandboxAppInfo>()
        if (TextUtils.isEmpty(filterStr)) {
            // With an empty filter the list becomes sourceDateList itself, not a copy, so the sort
            // below reorders the source list in place.
            filterDateList = sourceDateList
        } else {
            filterDateList.clear()
            for (sortModel in sourceDateList) {
                val name = sortModel.name.toString()
                // A row matches if the filter appears in the name, or in its pinyin joined with no
                // separator, taken as is, lowercased or uppercased. For example, a filter typed
                // all in lower case can match the pinyin's lowercased form. The filter itself is
                // never case-converted.
                if (name.contains(filterStr!!) ||
                    Pinyin.toPinyin(name, "").contains(filterStr) ||
                    Pinyin.toPinyin(name, "")
                        .lowercase(Locale.getDefault()).contains(filterStr) ||
                    Pinyin.toPinyin(name, "").uppercase(Locale.getDefault())
                        .contains(filterStr)
                ) {
                    filterDateList.add(sortModel)
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator)
        adapter?.setList(filterDateList)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // With no apps loaded, the toggle changes neither the label, the bottom bar nor the
        // adapter, though the check box itself stays toggled.
        if (sourceDateList.size > 0) {
            if (isChecked) {
                EventReporter.trackEvent(
                    this@SandboxListAppsActivity, getClassName(),
                    getString(R.string.more_chioce_btn) + ""
                )
                binding?.appsHeader?.checkBox?.text = getString(R.string.no)
                binding?.appsBottom?.visibility = View.VISIBLE
            } else {
                TCAgent.onEvent(
                    this@SandboxListAppsActivity, getClassName(),
                    getString(R.string.no_more_chioce_btn) + ""
                )
                binding?.appsHeader?.checkBox?.text = getString(R.string.checks)
                binding?.appsBottom?.visibility = View.GONE
            }
            // Tells the adapter to show or hide the selection state for every row.
            adapter?.updateItemStatus(isChecked)
        }
    }


    fun getLocalAppDatas() {
        // Registered once on dataParent, so repeated calls reuse the same load service.
        if (mLoadService == null) {
            val loadSir = LoadSir.getDefault()
            mLoadService = loadSir.register(binding?.dataParent, null)
        }

        val mAppRepository = AppRepository(this)

        // The result is cast to ArrayList, so the repository must deliver one.
        mAppRepository.getInstalledApps(this).done {
            loadFinish(it as ArrayList<SandboxAppInfo>)

        }

        // 延后处理
        Flowable.timer(5000, TimeUnit.MILLISECONDS)
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // After 5000 ms on the main thread, a second scan starts only if no result has
                // arrived yet. Whichever scan finishes first is used, because loadFinish ignores
                // later calls.
                if (!loadFinish) {
                    mAppRepository.getInstalledApps(this@SandboxListAppsActivity).done {
                        loadFinish(it as ArrayList<SandboxAppInfo>)
                    }
                }

            }
    }

    fun filledData(data: ArrayList<SandboxAppInfo>):ArrayList<SandboxAppInfo>  {
        val mSortList = arrayListOf<SandboxAppInfo>()
        // 排序
        Collections.sort(data)

        // data is first sorted in place by its natural order, then each item gets its letters key.
        // The returned list holds the same objects in that order.
        for (i in data.indices) {


            // 汉字转换成拼音
            val pinyin = Pinyin.toPinyin(data[i].name.toString(), "")

            // The key is the first pinyin character in upper case, e.g. "Z" for pinyin starting
            // with "z". It is tested against the pattern below to choose between this key and "#".
            val sortString = pinyin.trim().toString().substring(0, 1).uppercase(Locale.getDefault())

            if (sortString.matches(
                    "".toRegex()
                )
            ) {
                data[i].letters = sortString
            } else {
                data[i].letters = "#"
            }
            mSortList.add(data[i])
        }
        return mSortList
    }


    fun loadFinish(infoList: ArrayList<SandboxAppInfo>){
        // Only the first of the two scans to end fills the list.
        if (loadFinish) return
        loadFinish = true

        // The empty or success view is chosen 2 seconds later on the main thread, based on the
        // same infoList.
        Flowable.timer(2, TimeUnit.SECONDS)
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mLoadService?.let { _ ->
                    if (AppCheckHelpers.isEmpty(infoList)) {
                        mLoadService?.showCallback(EmptyCallback::class.java)
                    } else {
                        mLoadService?.showSuccess()
                    }
                }

            }

        // filledData writes letters onto the items of infoList and sorts infoList in place, so
        // sourceDateList below carries those keys.
        val filledData = filledData(infoList)

        // 根据a-z进行排序源数据
        Collections.sort(filledData, pinyinComparator)
        sourceDateList = infoList

        // Runs once per screen, because loadFinish returns early after its first run.
        adapter?.addData(sourceDateList)

        // The list becomes visible only once data has been added.
        binding?.appsRecyclerview?.visibility = View.VISIBLE
    }
}

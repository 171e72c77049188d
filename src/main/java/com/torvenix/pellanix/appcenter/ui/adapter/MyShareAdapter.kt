/*
 * Fills one list row for each AppInfoEntity, and LoadMoreModule lets the list load further pages.
 * Each row gets a download count, an icon and name, a package size and, when biuApp is present, a
 * share time and a status badge. The badge's text, text colour, fill colour and reason line are
 * chosen by biuApp.state, and for state 2 also by app.state. The two colour arrays are read by the
 * same index. The update button and the original-app link are hidden on every bind before any
 * early return, and only states 2, 3 and 4 can show them again.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import app.common.util.ImageHelper
import modules.app.common.support.check.AppPackageChecker
import java.text.DecimalFormat

class MyShareAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.my_share_item, data),
    LoadMoreModule {


    /**
     * Index n of this array is always paired with index n of backgroundColors: 0 for state 1, 1
     * for state 2 with app state 2, 2 for state 3, and 3 for state 4 and for state 2 with app
     * state 3.
     */
    private val textColors = intArrayOf(
        R.color.color_ecb300,
        R.color.main_color,
        R.color.color_FF3B30,
        R.color.color_909090
    )
    private val backgroundColors = intArrayOf(
        R.color.color_fefceb,
        R.color.color_e4f2ff,
        R.color.color_ffe6e5,
        R.color.color_f0f0f0
    )

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: AppInfoEntity) {
        item.let {
            val app = it.app
            val biuApp = it.biuApp
            // The download label is hidden when appCount is null or downloadNum is 0, so a
            // recycled row does not keep an old count.
            if (it.appCount != null) {
                val appCount = it.appCount
                if (appCount?.downloadNum != 0) {
                    helper.setGone(R.id.myShare_game_download, false)
                    val i: Int = it.appCount?.downloadNum ?: 0
                    // From 10000 upward the count is shown in units of 10000 with one decimal
                    // before the suffix: 12345 gives 1.2345, which DecimalFormat("0.0") prints as
                    // 1.2. Below that the raw count is shown, for example 9999.
                    if (i >= 10000) {
                        val instance = DecimalFormat("0.0")

                        val s: String = instance.format(i * 1.0 / 10000)
                        helper.setText(R.id.myShare_game_download, s + "万下载")
                    } else {
                        helper.setText(R.id.myShare_game_download, "$i" + "次下载")
                    }
                } else {
                    helper.setGone(R.id.myShare_game_download, true)
                }
            } else {
                helper.setGone(R.id.myShare_game_download, true)
            }

            // Upgrade records take priority, and the first record supplies both icon and name.
            // Without records they come from app, and if app is also null neither view is set.
            if (!AppPackageChecker.isEmpty(it.biuAppUpgradeRecords)) {
                val biuAppUpgradeRecords = it.biuAppUpgradeRecords
                val icon = biuAppUpgradeRecords?.get(0)?.icon
                ImageHelper.loadImageWithPlaceholder(
                    context,
                    icon,
                    helper.getViewOrNull<ImageView>(R.id.myShare_game_icon),
                    10,
                    R.drawable.default_icon
                )
                val name = biuAppUpgradeRecords?.get(0)?.name
                helper.setText(R.id.myShare_game_name, name)
            } else {
                if (app != null) {
                    ImageHelper.loadImageWithPlaceholder(
                        context,
                        app.icon,
                        helper.getViewOrNull<ImageView>(R.id.myShare_game_icon),
                        10,
                        R.drawable.default_icon
                    )

                    helper.setText(R.id.myShare_game_name, app.name)
                }
            }

            //设置大小
            val androidPackage = it.androidPackage
            // The size text is set only when androidPackage exists, otherwise the view keeps its
            // earlier text.
            androidPackage?.let {
                helper.setText(R.id.myShare_game_size, androidPackage.sizeStr)
            }
            //从新偏辑按钮隐藏
            helper.getViewOrNull<TextView>(R.id.myShare_game_update)?.visibility = View.GONE
            // Resetting both views here, before the biuApp check, means a reused row never shows a
            // button left over from another item.
            helper.setGone(R.id.tv_view_original_app, true)
            if (biuApp == null) {
                return
            }

            // 设置分享时间
            helper.setText(R.id.myShare_game_time, biuApp.shareDateStr)

            // 根据APP状态，设置请求状态和对应的文字颜色、底色
            val m_state = helper.getViewOrNull<TextView>(R.id.myShare_game_status)
            val gainPoints = helper.getViewOrNull<TextView>(R.id.myShare_game_reason)
            // 设置文字
            // 设置文字颜色
            // 设置文字底色
            val state_bg = m_state!!.background as GradientDrawable
            when (biuApp.state) {
                1 -> {
                    m_state.text = biuApp.stateStr
                    m_state.setTextColor(ContextCompat.getColor(context, textColors[0]))
                    state_bg.setColor(ContextCompat.getColor(context, backgroundColors[0]))
                    gainPoints?.text = context.getString(R.string.wait_official)
                    gainPoints?.setTextColor(ContextCompat.getColor(context, textColors[0]))
                }

                // For app state 2 the row shows the state text, the points text and an update
                // button. For app state 3 it shows a fixed label with the audit reason. Any other
                // app state only clears the fill. A null app leaves the badge unchanged.
                2 -> {
                    if (null == app) {
                        return
                    }
                    if (app.state == 2) {
                        m_state.text = biuApp.stateStr
                        m_state.setTextColor(ContextCompat.getColor(context, textColors[1]))
                        state_bg.setColor(ContextCompat.getColor(context, backgroundColors[1]))
                        gainPoints?.text = biuApp.gainPointsStr
                        gainPoints?.setTextColor(ContextCompat.getColor(context, textColors[1]))
                        helper.getViewOrNull<TextView>(R.id.myShare_game_update)?.text =
                            context.getString(R.string.updata_game)
                        helper.getViewOrNull<TextView>(R.id.myShare_game_update)?.visibility =
                            View.VISIBLE

                    } else if (app.state == 3) {
                        m_state.text = "已下架"
                        m_state.setTextColor(ContextCompat.getColor(context, textColors[3]))
                        state_bg.setColor(ContextCompat.getColor(context, backgroundColors[3]))
                        gainPoints?.text =
                            context.getString(R.string.string_reason) + biuApp.auditReason
                        gainPoints?.setTextColor(ContextCompat.getColor(context, textColors[3]))
                    } else {
                        state_bg.setColor(ContextCompat.getColor(context, R.color.transparent))
                    }

                }

                // This sets the rejected-style colour pair at index 2 and shows the audit reason.
                // The update button and original-app link appear only when upgrade records exist.
                3 -> {
                    m_state.text = biuApp.stateStr
                    m_state.setTextColor(ContextCompat.getColor(context, textColors[2]))
                    state_bg.setColor(ContextCompat.getColor(context, backgroundColors[2]))
                    gainPoints?.text =
                        context.getString(R.string.string_reason) + biuApp.auditReason
                    gainPoints?.setTextColor(ContextCompat.getColor(context, textColors[2]))
                    if (AppPackageChecker.isEmpty(it.biuAppUpgradeRecords)) {
                        return
                    }
                    helper.getViewOrNull<TextView>(R.id.myShare_game_update)
                        ?.let { myShareGameUpdate ->
                            myShareGameUpdate.text = context.getString(R.string.updata_game)
                            myShareGameUpdate.visibility = View.VISIBLE
                        }
                    helper.setGone(R.id.tv_view_original_app, false)
                }

                // This is the same as state 3, except that it uses the grey pair at index 3 and
                // puts the re-edit label on the button.
                4 -> {
                    m_state.text = biuApp.stateStr
                    m_state.setTextColor(ContextCompat.getColor(context, textColors[3]))
                    state_bg.setColor(ContextCompat.getColor(context, backgroundColors[3]))
                    gainPoints?.text =
                        context.getString(R.string.string_reason) + biuApp.auditReason
                    gainPoints?.setTextColor(ContextCompat.getColor(context, textColors[3]))
                    if (AppPackageChecker.isEmpty(it.biuAppUpgradeRecords)) {
                        return
                    }
                    helper.getViewOrNull<TextView>(R.id.myShare_game_update)
                        ?.let { myShareGameUpdate ->
                            myShareGameUpdate.text = context.getString(R.string.re_edit)
                            myShareGameUpdate.visibility = View.VISIBLE
                        }
                    helper.setGone(R.id.tv_view_original_app, false)
                }
            }

        }
    }
}

/*
 * Binds each AppInfoEntity into a game-booking row: icon with corner marks, name, release time,
 * booking count, booking button, keywords or introduction, and package size. LoadMoreModule lets
 * the list load further pages. convert runs for each bound row. It records the row's app position
 * in appPositions, chooses between two layouts depending on whether keywords exist, and sets a
 * click listener. The click listener calls openAppDetail, which reports the event and opens the
 * detail screen or a router URL. fillKeywords spreads keywords over the fixed TextView children of
 * a row's keyword layout.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import app.datacollect.report.DataReporter
import app.core.base.common.ui.click.NoDoubleClickListener
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import modules.app.common.support.check.AppPackageChecker
import java.util.concurrent.ConcurrentHashMap

class NewGameAppointmentAdapter(context: Context?) : BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>(
    R.layout.item_new_game_appointment), LoadMoreModule {
    private val sourceTitle = "新游预约"
    /**
     * Maps an app id to its adapter position including header views, and entries are added as rows
     * are bound.
     */
    private val appPositions: ConcurrentHashMap<Long, Int> = ConcurrentHashMap()

    override fun convert(helper: BaseViewHolder, item: AppInfoEntity?) {
        if (item == null) return
        // The position comes from an equality search in data. For example, data index 3 with one
        // header is stored as 4.
        val currentPosition = data.indexOf(item)
        if (currentPosition < data.size && data[currentPosition]?.app != null) {
            data[currentPosition]!!.app?.let {
                appPositions[it.id.toLong()] = currentPosition + headerLayoutCount
            }
        }
        val iconView = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        iconView?.setTagImage(item.appCornerMarks)
        //1.加载图标
        if (item.app != null) {
            helper.setText(R.id.iv_item_app_name, item.app?.name)
            iconView?.setIconImage(item.app?.icon)
        } else {
            helper.setText(R.id.iv_item_app_name, "")
            iconView?.setIconImage("")
        }

        //---------布局左边tag切换--------------
        if (item.newAppSubscription != null) {
            // 如果是热游就展示热游
            val hotSubscription = item.hotSubscription
            // The time label shows only when hotSubscription is 2. One fixed date value is
            // replaced by placeholder text. Values of 5 or more characters keep only their last 5,
            // so a 10-character value keeps indices 5 to 9. Shorter values are shown whole, and
            // empty ones become blank.
            if (hotSubscription == 2){
                var subscriptionDate = item.subscriptionDate
                if ("2099-01-01" == subscriptionDate) {
                    helper.setText(R.id.tv_item_app_time, "敬请期待")
                } else if (!TextUtils.isEmpty(subscriptionDate)) {
                    if ((subscriptionDate?.length?:0) >= 5) {
                        subscriptionDate =  subscriptionDate?.substring(subscriptionDate.length - 5)
                        helper.setText(R.id.tv_item_app_time, subscriptionDate)
                    } else {
                        helper.setText(R.id.tv_item_app_time, item.subscriptionDate)
                    }
                } else {
                    helper.setText(R.id.tv_item_app_time, "")
                }
                helper.setGone(R.id.tv_item_app_time, false)
            }else{
                helper.setGone(R.id.tv_item_app_time, true)
            }
            //------------------------------------------
            if ((item.newAppSubscription?.subscriptionUsers?:0)  > 0) {
                helper.setGone(R.id.tv_item_app_appointment_num, false)
                helper.setGone(R.id.tv_item_app_appointment_num, false)
                helper.setText(R.id.tv_item_app_appointment_num,
                    item.newAppSubscription?.subscriptionUsers.toString() + "人预约")
            } else {
                helper.setGone(R.id.tv_item_app_appointment_num, true)
                helper.setGone(R.id.tv_item_app_tags_left, true)
            }
            //---------字符串改变------------------
            if (item.newAppSubscription?.state == 1) {
                // 设置文字
                helper.setText(R.id.tv_appointment, "已预约")
                // A subscription state of 1 gets the booked text and the grey background. Any
                // other state, and entries without newAppSubscription, get the booking text and
                // the gradient background.
                helper.setBackgroundResource(R.id.tv_appointment, R.drawable.bm_shape_bg_c4c4c4_r14)
            } else {
                helper.setText(R.id.tv_appointment, "预约")
                helper.setBackgroundResource(R.id.tv_appointment, R.drawable.bm_gradient_ff7f2c_r14)

            }
        } else {
            helper.setGone(R.id.tv_item_app_appointment_num, true)
            helper.setGone(R.id.tv_item_app_tags_left, true)
            helper.setText(R.id.tv_appointment, "预约")
            helper.setBackgroundResource(R.id.tv_appointment, R.drawable.bm_gradient_ff7f2c_r14)
        }
        //关键字

        if ( AppPackageChecker.isNotEmpty(item.appKeywords)) {
            helper.setGone(R.id.ll_item_app_keywords, false)
            helper.setGone(R.id.ll_item_app_introduce_container, true)
            fillKeywords(helper.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords),
                item.appKeywords)
            if (AppPackageChecker.isNotEmpty(item.tags)) {
                // Tag names are joined with a middle-dot separator, so names A, B and C give "A ·
                // B · C".
                val tags = StringBuilder()
                item.tags?.indices?.let {
                    for (i in it) {
                        if (i == 0) {
                            tags.append(item.tags?.get(0)?.name)
                        } else {
                            tags.append(" · ").append(item.tags?.get(i)?.name)
                        }
                    }
                }
                helper.setGone(R.id.tv_item_app_tags, false)
                helper.setText(R.id.tv_item_app_tags, tags.toString())
            } else {
                helper.setGone(R.id.tv_item_app_tags, true)
            }
        } else {
            helper.setGone(R.id.ll_item_app_keywords, true)
            helper.setGone(R.id.ll_item_app_introduce_container, false)
            helper.setGone(R.id.tv_item_app_tags, true)
            //设置标签
            if (AppPackageChecker.isNotEmpty(item.tags)) {
                helper.setGone(R.id.tv_item_app_game_type, false)
                helper.setText(R.id.tv_item_app_game_type, item.tags?.get(0)?.name)
            } else {
                helper.setGone(R.id.tv_item_app_game_type, true)
            }
            //文本，人物头像
            if (null != item.userDetail) {
                // With a user detail, the content is appDetail.features parsed as HTML. Without
                // one, it is app.summary parsed as HTML. A missing or empty source gives blank
                // text.
                helper.setGone(R.id.civ_item_app_user_icon, false)
                ImageHelper.loadImageAlt(context, item.userDetail?.avatar, helper.getViewOrNull<ImageView>(R.id.civ_item_app_user_icon))
                if (null!=item.appDetail){
                    helper.setText(
                        R.id.tv_item_app_content,
                        if (TextUtils.isEmpty(item.appDetail?.features)) "" else Html.fromHtml(item.appDetail?.features))
                }else{
                    helper.setText(
                        R.id.tv_item_app_content,
                        "")
                }
            } else {
                helper.setGone(R.id.civ_item_app_user_icon, true)
                if (item.app != null) {
                    helper.setText(R.id.tv_item_app_content,
                        if (TextUtils.isEmpty(item.app?.summary)) "" else Html.fromHtml(item.app?.summary))
                } else {
                    helper.setText(R.id.tv_item_app_content, "")
                }
            }
        }
        // 设置文件大小
        if (item.androidPackage != null && (item.androidPackage?.size ?: 0L) > 0L) {
            helper.setGone(R.id.tv_item_app_size, false)
            helper.setText(R.id.tv_item_app_size, item.androidPackage?.sizeStr.toString())
        } else {
            helper.setGone(R.id.tv_item_app_size, true)
        }
        // The listener is replaced on every bind, so a reused row opens the item it now shows.
        helper.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                openAppDetail(item)
            }
        })
    }

    /**
     * Every child of layout is cast to TextView. Child i shows keyword i when that keyword exists
     * and is not empty, otherwise the child is hidden. With 3 children and 2 keywords the third
     * child is hidden, and keywords beyond the child count are not shown.
     */
    private fun fillKeywords(layout: LinearLayout?, list: List<AppKeywordsEntity>?) {
        val size = list?.size?:0
        if (layout != null) {
            for (i in 0 until layout.childCount) {
                val item = layout.getChildAt(i) as TextView
                if (i < size) {
                    item.visibility = View.VISIBLE
                    val word = list?.get(i)?.word
                    if (!TextUtils.isEmpty(word)) {
                        item.text = word
                    } else {
                        item.visibility = View.GONE
                    }
                } else {
                    item.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Tracks the event under the app name. It then opens BmAppDetailActivity directly when jumpUrl
     * is empty, or goes through JumpRouter with that URL. Both paths pass appId as a string.
     */
    private fun openAppDetail(entity: AppInfoEntity) {
        entity.app?.name?.let {
            EventReporter.tracker.trackEvent(context, "${sourceTitle}进应用详情", it)
        }

        if (TextUtils.isEmpty(entity.app?.jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", entity.app?.id.toString())
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", entity.app?.id.toString())
            JumpRouter.openUrl(context, entity.app?.jumpUrl, bundle)
        }
        // The ad click is reported only when the entity's index in data is below 20.
        val position = data.indexOf(entity)
        if (position < 20)
            DataReporter.getInstance().reportAdClick(context, "", sourceTitle,
                entity.app?.id.toString(), entity.app?.name)
    }
}

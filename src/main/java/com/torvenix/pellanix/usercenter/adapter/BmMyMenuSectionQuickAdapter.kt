package com.torvenix.pellanix.usercenter.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuItem
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuSection
import com.torvenix.pellanix.usercenter.event.RedPointEvent
import app.core.base.common.data.MenuStateHolder
import app.common.util.ImageHelper
import app.constants.AppConstants
import app.prefs.UserManager
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class BmMyMenuSectionQuickAdapter(
    context: Context?,
    layoutResId: Int,
    sectionHeadResId: Int,
    data: MutableList<MyMenuSection>?
) : BaseSectionQuickAdapter<MyMenuSection, BaseViewHolder>(sectionHeadResId, layoutResId, data), LoadMoreModule {

    // Item views of the bean center and card entries that have a jump url
    private var specialItemViews: MutableList<View>? = null

    private var redPointShown = false

    private var springActivityEnabled = false

    init {
        setNormalLayout(layoutResId)
    }

    override fun convert(helper: BaseViewHolder, item: MyMenuSection) {
        specialItemViews?.remove(helper.itemView)
        val myMenuItem = item.myMenuItem
        if (myMenuItem != null) {
            bindMenuIcon(context, helper, myMenuItem)
            helper.setText(R.id.tv, myMenuItem.name)

            helper.setVisible(R.id.iv_managerHasRedPoint, false)
            helper.setVisible(R.id.tv_red_number, false)

            if (!TextUtils.isEmpty(myMenuItem.code)) {
                if (MenuStateHolder.DefaultTabs.getRedDotManager() != null && MenuStateHolder.DefaultTabs.getRedDotManager()?.isCodeUnread(
                        myMenuItem.code
                    ) == true
                ) {
                    helper.setVisible(R.id.iv_managerHasRedPoint, true)

                    if (!redPointShown) {
                        val user = UserManager.currentUser
                        user?.redPointVisible = true
                        if (user != null) {
                            UserManager.saveUser(user)
                        }
                        EventBus.getDefault().post(RedPointEvent(true, -1))
                        redPointShown = true
                    }
                }
                if (MenuStateHolder.DefaultTabs.getRedDotManager() != null && (MenuStateHolder.DefaultTabs.getRedDotManager()?.getRedNumber(
                        myMenuItem.code
                    ) ?: 0) > 0
                ) {
                    helper.setVisible(R.id.iv_managerHasRedPoint, false)
                    helper.setVisible(R.id.tv_red_number, true)
                    helper.setText(
                        R.id.tv_red_number,
                        MenuStateHolder.DefaultTabs.getRedDotManager()
                            ?.getRedNumber(myMenuItem.code).toString()
                    )
                }
            }

            val name = myMenuItem.name
            if (!TextUtils.isEmpty(myMenuItem.jumpUrl) && !TextUtils.isEmpty(name)
            ) {
                if (specialItemViews == null) {
                    specialItemViews = ArrayList()
                }
                if (name != null && name.contains("赚豆中心")) {
                    specialItemViews?.add(helper.itemView)
                } else if (name != null && name.contains("购卡")) {
                    specialItemViews?.add(helper.itemView)
                } else if (name != null && name.contains("周卡月卡")) {
                    specialItemViews?.add(helper.itemView)
                }
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: MyMenuSection) {
        helper.setText(R.id.tv_section_header, item.header)
        helper.setVisible(R.id.tv_section_header_more, item.isMore)
        // The position in the list, the Mine header before the menu counted: the first section's head.
        when (getItemPosition(item) + headerLayoutCount) {
            AppConstants.SECTION_ACHIEVEMENT -> {
                val user = UserManager.currentUser
                if (user != null && user.achievementSection == AppConstants.SECTION_ACHIEVEMENT) {
                    helper.setGone(R.id.linear_achievement_entrance, true)
                    helper.setGone(R.id.achievement_entrance_spring_activity, true)
                } else if (springActivityEnabled) {
                    helper.setGone(R.id.achievement_entrance_spring_activity, false)
                    helper.setGone(R.id.linear_achievement_entrance, true)
                } else {
                    helper.setGone(R.id.achievement_entrance_spring_activity, true)
                    helper.setGone(R.id.linear_achievement_entrance, false)
                }
            }
            else -> {
                helper.setGone(R.id.achievement_entrance_spring_activity, true)
                helper.setGone(R.id.linear_achievement_entrance, true)
            }
        }
    }

    fun setSpringActivityEnabled(enabled: Boolean) {
        springActivityEnabled = enabled
        notifyDataSetChanged()
    }

    fun getSpecialItemViews(): List<View>? {
        return specialItemViews
    }

    // The names under which MineFragment refreshes the dots and finds the guide's views.
    fun refreshRedDots() = resetRedPointShown()

    fun getGuideViews(): List<View>? = getSpecialItemViews()

    fun resetRedPointShown() {
        redPointShown = false
        notifyDataSetChanged()
    }

    private fun bindMenuIcon(context: Context?, holder: BaseViewHolder, item: MyMenuItem) {
        if (context == null) {
            return
        }
        if (item.icon == null) {
            when (item.name) {
                context.getString(R.string.beans_center) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_bean,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.buy_card) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_card,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.bamen_mall) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_mall,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.vip_privilege) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_vip,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.recharge_rebate) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_recharge,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.invitation) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_friends,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.promotion) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_promotion,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.monthly_card) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_monthly_card,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.my_game) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_game,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.my_bill) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_bill,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.my_forum) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_forum,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.individuality_dress_up) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_dress_up,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.share_to_friend) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_share,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.contact_us) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_contact_us,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.feedback) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_feedback,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.praise_encouragement) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_praise,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                context.getString(R.string.tool_switch) ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.ic_menu_tools,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
                else ->
                    ImageHelper.loadResourceImage(
                        context,
                        R.drawable.default_icon,
                        holder.getViewOrNull<View>(R.id.iv) as ImageView?
                    )
            }
        } else {
            ImageHelper.loadImageAlt(context, item.icon, holder.getViewOrNull<View>(R.id.iv) as ImageView?)
        }
    }
}

/*
 * Renders the user's own comments in a load-more list: the target's name and icon, the time, the
 * praise and reply counts, the star score, the text, a reward badge, attached images and a praise
 * mark. Most views are set to shown or gone on both branches, so a recycled row doesn't keep stale
 * visibility. After the text is set, a LineCountChecker is posted to the content view to toggle
 * "show all" once layout is done. The badge's look depends on tag and on commentReward.amount.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.ratingbar.RatingBar
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton
import com.torvenix.pellanix.forum.widget.RotateTextView
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo
import com.torvenix.pellanix.forum.widget.assninegridview.CommentAssNineGridView
import com.torvenix.pellanix.forum.widget.assninegridview.CommentImageAdapter
import app.core.common.data.check.AppCheckHelpers
import app.common.time.TimeFormatter
import java.util.Date

/**
 * 好评 回复评论 点赞行为Adapter
 */
class MyDiscussAdapter(data : MutableList<CommentListInfo>?)
    :BaseQuickAdapter<CommentListInfo, BaseViewHolder>(R.layout.item_mycomment, data),LoadMoreModule {
    override fun convert(helper: BaseViewHolder, commentContent: CommentListInfo) {
        helper.setText(R.id.my_comment_item_gameName, commentContent.targetName)
        //游戏头像
        val gameIcon = helper.getViewOrNull<BmRoundCardImageView>(R.id.my_comment_item_gameIcon)
        // targetType 2 shows a fixed collection drawable and no remote icon or corner marks.
        if(commentContent.targetType  == 2){//专题
            gameIcon?.setIconImage(R.drawable.thematic_collection)
        }else{
            gameIcon?.setIconCenterCrop(commentContent.targetIcon)
        gameIcon?.setTagImage(commentContent.appCornerMarks)//应用标签
        }

        // createTime is read as epoch milliseconds, since that is what Date.time holds.
        val date = Date()
        date.time = commentContent.createTime
        val creatTime = TimeFormatter.formatDate(date)

        helper.setText(R.id.my_comment_item_time,creatTime)

        // The counts are written only when the nested commentCount holds data.
        if (!AppCheckHelpers.isEmptyInfo(commentContent.commentCount)) {
            helper.setText(
                R.id.my_comment_item_star,
                commentContent.commentCount?.praiseCount.toString()
            )
            helper.setText(
                R.id.my_comment_item_reply,
                commentContent.commentCount?.replyCount.toString()
            )
        }
        val ratingBar = helper.getViewOrNull<RatingBar>(R.id.my_comment_item_ratingbar)
        ratingBar?.setStar(commentContent.score.toFloat())

        val content = helper.getViewOrNull<TextView>(R.id.my_comment_item_content)
        if (!TextUtils.isEmpty(commentContent.content)) {
            helper.setGone(R.id.my_comment_item_content, false)
            helper.setText(R.id.my_comment_item_content, commentContent.content)
        } else {
            helper.setGone(R.id.my_comment_item_content, true)
        }
        // This is posted instead of run now because lineCount is only correct after the TextView
        // has laid out its new text. It is posted even when the content view is gone.
        content?.post(LineCountChecker(content,helper))
        val rtvrewardNumber = helper.getViewOrNull<RotateTextView>(R.id.rtv_reward_number)
        //评论类型是否是奖励评论
        if (commentContent.tag == 1) {
            // For tag 1, a positive amount hides the shen view and shows the badge: the amount
            // plus a fixed suffix, in red over shen_bmb. Otherwise the shen view shows and the
            // badge is hidden.
            if (!AppCheckHelpers.isEmptyInfo(commentContent.commentReward)) {
                // This parses as (amount ?: 0) > 0, so a null amount counts as zero.
                if (commentContent.commentReward?.amount ?: 0 > 0) {
                    helper.setGone(R.id.my_comment_item_shen, true)
                    helper.setText(
                        R.id.rtv_reward_number,
                        commentContent.commentReward?.amount.toString() + "八门豆"
                    )
                    rtvrewardNumber?.background = ContextCompat.getDrawable(context, R.drawable.shen_bmb)
                    rtvrewardNumber?.setTextColor(ContextCompat.getColor(context,R.color.color_FF0000))
                    helper.setGone(R.id.rtv_reward_number, false)
                }else {
                    helper.setGone(R.id.my_comment_item_shen, false)
                    helper.setGone(R.id.rtv_reward_number, true)
                }
            } else {
                helper.setGone(R.id.my_comment_item_shen, false)
                helper.setGone(R.id.rtv_reward_number, true)
            }
        } else if (commentContent.tag == 2) {
            // Tag 2 always hides the shen view. A positive amount shows the badge in orange over
            // essence_review, so amount 50 reads as "50" plus the localized bean label.
            helper.setGone(R.id.my_comment_item_shen, true)
            if(!AppCheckHelpers.isEmptyInfo(commentContent.commentReward)){
                if (commentContent.commentReward?.amount ?: 0 > 0) {
                    helper.setText(
                        R.id.rtv_reward_number,
                        commentContent.commentReward?.amount.toString() + context.getString(R.string.bamen_bean)
                    )
                    rtvrewardNumber?.background = ContextCompat.getDrawable(context,R.drawable.essence_review)
                    rtvrewardNumber?.setTextColor(ContextCompat.getColor(context,R.color.color_FF9800))
                    helper.setGone(R.id.rtv_reward_number, false)
                } else {
                    helper.setGone(R.id.rtv_reward_number, true)
                }
            }else {
                helper.setGone(R.id.rtv_reward_number, true)
            }
        } else {
            // Any other tag hides both the shen view and the badge.
            helper.setGone(R.id.my_comment_item_shen, true)

            helper.setGone(R.id.rtv_reward_number, true)

        }
        val starImg=helper.getViewOrNull<ShineButton>(R.id.my_comment_item_star_img)
        //评论配图
        val imagesList = commentContent.commentFileList
        if (imagesList == null || imagesList.isEmpty()) {
            helper.setGone(R.id.my_comment_item_imgs, true)
        } else {
            helper.setGone(R.id.my_comment_item_imgs, false)
            // Each attachment becomes a thumbnail-only image info of fixed size 100 by 100, kept
            // in list order.
            val imagesInfos = ArrayList<AssImageInfo>()
            for (i in imagesList.indices) {
                val info = AssImageInfo()
                info.setThumbnailUrl(imagesList[i].url)
                info.setImageViewWidth(100)
                info.setImageViewHeight(100)
                imagesInfos.add(info)
            }
            val item=helper.getViewOrNull<CommentAssNineGridView>(R.id.my_comment_item_imgs)
            // A new CommentImageAdapter is built on every bind.
            item?.adapter = CommentImageAdapter(context, imagesInfos)
        }

        // The praise icon is for display only, so clicks are off. A praise above zero picks the
        // checked image.
        starImg?.isClickable = false
        if (commentContent.praise > 0) {
            //已点赞
            starImg?.setImageResource(R.drawable.ic_thumb_checked)
        } else {
            //未点赞
            starImg?.setImageResource(R.drawable.ic_thumb_uncheck)
        }
    }
}

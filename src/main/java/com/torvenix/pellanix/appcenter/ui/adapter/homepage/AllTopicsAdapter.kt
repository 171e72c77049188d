package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicDetailsEntity
import lib.app.base.common.utils.ImageLoader

/**
 * The rows of the all-topics list: each topic's picture, name and description. The page's title
 * goes under the picture's description, so the rows tell which list they belong to.
 */
class AllTopicsAdapter(data: MutableList<TopicDetailsEntity>?) :
    BaseQuickAdapter<TopicDetailsEntity, BaseViewHolder>(R.layout.item_all_topics, data), LoadMoreModule {

    private var topicTitle: String? = null

    fun setTopicTitle(title: String?) {
        topicTitle = title
    }

    override fun convert(holder: BaseViewHolder, item: TopicDetailsEntity) {
        holder.setText(R.id.tv_topic_name, item.name ?: "")
        holder.setText(R.id.tv_topic_describe, item.describe ?: "")
        val image = holder.getView<ImageView>(R.id.iv_topic_background)
        image.contentDescription = topicTitle
        ImageLoader.loadImage(context, item.backgroundUrl, image)
    }
}

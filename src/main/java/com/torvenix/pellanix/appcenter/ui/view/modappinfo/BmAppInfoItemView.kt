/*
 * Renders one app entry into a row inflated from common_item_app_info. The row shows the icon with
 * its corner mark, the name, a heat value and a score with stars. Below that it shows either a
 * detail block or a keyword block. The detail block holds the size, the first tag and feature or
 * summary text. The keyword block holds keywords plus a line of tags and size. The row ends with a
 * download count or an in-play count. XML attributes are read before inflation so the end
 * placeholders get their widths. The flags priorityDisplay, ranking, playSumMode and showComment
 * are read during bindAppInfo and keep their values across binds, so set them before binding.
 */
package com.torvenix.pellanix.appcenter.ui.view.modappinfo

import android.content.Context
import android.content.res.TypedArray
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ImageHelper
import app.base.common.view.util.ViewUtil
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.AppCountEntity
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.utils.setIconAndColorByHeatValue
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.ratingbar.RatingBar2
import com.torvenix.pellanix.basecommons.weight.FlowLayout
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat

/**
 * 应用信息UI样式
 */
class BmAppInfoItemView : FrameLayout {

    /**
     * When true, bindAppInfo always uses the detail block (setPriority) and ignores any keywords;
     * setting it later does not rebind.
     */
    private var priorityDisplay = false

    fun isPriorityDisplay(): Boolean =  priorityDisplay
    fun setPriorityDisplay(isPriorityDisplay:Boolean) {
        this.priorityDisplay = isPriorityDisplay
    }

    /**
     * Chooses the keyword widget: true fills the FlowLayout with generated views, false reuses the
     * fixed TextView children of keywordsLayout.
     */
    private var ranking = false

    fun isRanking(): Boolean = ranking
    fun setRanking(isRanking:Boolean) {
        this.ranking = isRanking

    }

    /**
     * Without attributes the margin fields stay 0, so initViews hides both end placeholders.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    /**
     * readAttributes must run before initViews, because initViews sizes the placeholders from the
     * values it reads.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
        initViews()
    }

    private var nameMarginEnd: Float = 0f
    private var contentMarginEnd: Float = 0f
    private var appIconWidth: Float = 0f
    private var appIconHeight: Float = 0f
    /**
     * Set only by the two-argument bindAppInfo overload and kept afterwards; true shows h5PlayNum
     * instead of downloadNum in the same TextView.
     */
    private var playSumMode = false//显示在玩人数
    /**
     * Compared with the first tag's id in setPriority to pick the highlighted style.
     */
    private val defaultSize = 144
    private var appIcon: BmRoundCardImageView? = null//app logo
    private var seatView: View? = null
    private var appName: TextView? = null//app名称
    private var nameRightPlaceholder: View? = null
    private var heatDegree: TextView? = null//app热度
    private var tagsShow: TextView? = null//游戏标签与文件大小
    private var appInfoLayout: LinearLayout? = null//游戏详情控件
    private var ratingBar: RatingBar2? = null//评分控件
    private var gameScore: TextView? = null//评分
    private var fewComments: TextView? = null//少量评论
    private var downloadNum: TextView? = null//下载次数
    private var appSize: TextView? = null//文件大小
    private var flagContainer: LinearLayout? = null//游戏标签
    private var introduceLayout: LinearLayout? = null//游戏简介
    private var gameType: TextView? = null//游戏类型
    private var userIcon: CircleImageView? = null//用户头像
    private var appContent: TextView? = null//游戏特色或简介
    private var keywordsLayout: LinearLayout? = null//关键字layout
    private var keywordFlow:FlowLayout?=null
    private var contentRightPlaceholder: View? = null
    private var constraintLayout: View? = null
    /**
     * Public and also switched on by the two-argument overload; it only decides whether
     * fewComments is made visible when there is no score.
     */
    var showComment: Boolean = false

    private fun initViews() {
        val view: View = inflate(context, R.layout.common_item_app_info, this)

        appIcon = view.findViewById(R.id.iv_app_icon)
        seatView = view.findViewById(R.id.view_seat)
        appName = view.findViewById(R.id.tv_app_name)
        nameRightPlaceholder = view.findViewById(R.id.view_name_right_placeholder)
        heatDegree = view.findViewById(R.id.tv_degree_heat)
        tagsShow = view.findViewById(R.id.tv_tags_show)
        appInfoLayout = view.findViewById(R.id.ll_appinfo_layout)
        ratingBar = view.findViewById(R.id.rb_ratingbar_star)
        gameScore = view.findViewById(R.id.tv_game_score)
        fewComments = view.findViewById(R.id.tv_few_comments)
        downloadNum = view.findViewById(R.id.tv_app_download_num)
        appSize = view.findViewById(R.id.tv_app_size)
        flagContainer = view.findViewById(R.id.ll_app_flag_container)
        introduceLayout = view.findViewById(R.id.ll_app_introduce)
        gameType = view.findViewById(R.id.tv_game_type)
        userIcon = view.findViewById(R.id.civ_user_icon)
        appContent = view.findViewById(R.id.tv_app_content)
        keywordsLayout = view.findViewById(R.id.ll_app_keywords)
        keywordFlow = view.findViewById(R.id.flow_keyword)
        contentRightPlaceholder = view.findViewById(R.id.view_content_right_placeholder)
        constraintLayout = view.findViewById(R.id.constraint_layout)

        // A 0 margin hides the placeholder entirely; otherwise its width is set to the dimension
        // in pixels, e.g. 24f becomes width 24, reserving space at the end of the name row.
        if (nameMarginEnd == 0f) {
            nameRightPlaceholder?.visibility = View.GONE
        } else {
            nameRightPlaceholder?.visibility = View.VISIBLE
            val params = nameRightPlaceholder?.layoutParams
            params?.width = nameMarginEnd.toInt()
            nameRightPlaceholder?.layoutParams = params
        }

        if (contentMarginEnd == 0f) {
            contentRightPlaceholder?.visibility = View.GONE
        } else {
            contentRightPlaceholder?.visibility = View.VISIBLE
            val params = contentRightPlaceholder?.layoutParams
            params?.width = contentMarginEnd.toInt()
            contentRightPlaceholder?.layoutParams = params
        }



    }

    /**
     * Reads four dimensions with default 0f and recycles the TypedArray; only nameMarginEnd and
     * contentMarginEnd are used by initViews.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.BmAppInfoItemView)
        nameMarginEnd = attributes.getDimension(R.styleable.BmAppInfoItemView_name_margin_end, 0f)
        contentMarginEnd = attributes.getDimension(R.styleable.BmAppInfoItemView_content_margin_end, 0f)
        appIconWidth = attributes.getDimension(R.styleable.BmAppInfoItemView_app_icon_w, 0f)
        appIconHeight = attributes.getDimension(R.styleable.BmAppInfoItemView_app_icon_h, 0f)
        attributes.recycle()
    }

    /**
     * 设置下载次数
     */
    private fun setDownTimes(item: AppInfoEntity) {
        // Counts of 10000 or more are shown in units of 万 with one decimal, e.g. 12345 becomes
        // 1.2345, formatted as "1.2万下载"; 9999 stays "9999次下载".
        val appCount: AppCountEntity? = item.appCount
        if (appCount != null) {
            val downNum: Int = appCount.downloadNum
            downloadNum?.visibility = View.VISIBLE
            if (downNum >= 10000) {
                val df = DecimalFormat("0.0")
                downloadNum?.text = (df.format(downNum * 1.0 / 10000) + "万下载")
            } else {
                downloadNum?.text = "${downNum}次下载"
            }
            // The text is set first and then hidden when the count is 0 or negative, so a zero
            // count never shows.
            if (item.appCount == null || downNum <= 0) {
                downloadNum?.visibility = View.GONE
            }
        } else {
            downloadNum?.visibility = View.GONE
        }

    }

    //在玩人数
    private fun setPlaySum(item: AppInfoEntity) {
        // Same formatting and hiding rules as setDownTimes, but uses h5PlayNum and writes into the
        // same downloadNum view, e.g. 25000 becomes "2.5万人在玩".
        val appCount: AppCountEntity? = item.appCount
        if (appCount != null) {
            val downNum: Int = appCount.h5PlayNum
            downloadNum?.visibility = View.VISIBLE
            if (downNum >= 10000) {
                val df = DecimalFormat("0.0")
                downloadNum?.text = (df.format(downNum * 1.0 / 10000) + "万人在玩")
            } else {
                downloadNum?.text = "${downNum}人在玩"
            }
            if (item.appCount == null || downNum <= 0) {
                downloadNum?.visibility = View.GONE
            }
        } else {
            downloadNum?.visibility = View.GONE
        }
    }

    /**
     * 设置文件大小、游戏类型与简介
     */
    private fun setPriority(item: AppInfoEntity) {
        // Detail mode: shows the info and introduction blocks and hides every keyword and tag-line
        // view that bindKeywordsAndTags may have shown on an earlier bind of a reused row.
        appInfoLayout?.visibility = View.VISIBLE
        introduceLayout?.visibility = View.VISIBLE
        keywordsLayout?.visibility = View.GONE
        keywordFlow?.visibility = View.GONE
        tagsShow?.visibility = View.GONE

        val androidPackage: AppPackageEntity? = item.androidPackage
        if (androidPackage != null) {
            appSize?.visibility = View.VISIBLE
            appSize?.text = item.androidPackage?.sizeStr
        } else {
            appSize?.visibility = View.GONE
        }

        val context: Context = this.context
        val tags: List<TagsEntity>? = item.tags
        // Only the first tag is shown; an id equal to defaultSize gets the main color and the
        // e5f3ff rounded background, and every other id gets grey text and the apptypebg
        // background.
        if (tags != null && tags.isNotEmpty()) {
            gameType?.visibility = View.VISIBLE
            val entity: TagsEntity = tags[0]
            gameType?.text = entity.name
            if (entity.id == defaultSize){
                gameType?.setTextColor(context.resources.getColor(R.color.main_color))
                gameType?.setBackgroundResource(R.drawable.bm_shape_bg_color_e5f3ff_r50)
            }else{
                gameType?.setTextColor(context.resources.getColor(R.color.color_999999))
                gameType?.setBackgroundResource(R.drawable.apptypebg)
            }

        } else {
            gameType?.visibility = View.GONE
        }

        val userDetail = item.userDetail
        // With a user detail, the avatar is loaded and the text comes from appDetail.features
        // parsed as HTML. Without one, the avatar is hidden and app.summary is used, with an empty
        // string when either is null.
        if (userDetail != null) {
            userIcon?.visibility = View.VISIBLE
            ImageHelper.loadImageAlt(context, userDetail.avatar, userIcon)

            val appDetail: AppDetailEntity? = item.appDetail
            appContent?.text = Html.fromHtml(appDetail?.features ?: "")
            if (item.appDetail == null) {
                appContent?.text = ""
            }

        } else {
            userIcon?.visibility = View.GONE
            val app: AppEntity? = item.app
            var content: String? = app?.summary
            if (app == null || content == null) {
                content = ""
            }
            appContent?.text = Html.fromHtml(content)
            if (item.app == null) {
                appContent?.text = ""
            }
        }


    }

    /**
     * Fills the existing children of keywordLayout in order, so every child must be a TextView or
     * the cast throws. Children beyond the list size, or whose word is empty, are hidden. Keywords
     * beyond the child count are not shown. A null list leaves all children as they were.
     */
    private fun fillKeywordViews(keywordList: List<AppKeywordsEntity>?, keywordLayout: LinearLayout) {
        if (keywordList == null) {
            return
        }
        val count: Int = keywordLayout.childCount
        for (i in 0 until count) {
            val child: View? = keywordLayout.getChildAt(i)
            val view: TextView = child as TextView
            if (i < keywordList.size) {
                view.visibility = View.VISIBLE
                val word: String? = keywordList[i].word
                if (!TextUtils.isEmpty(word)) {
                    view.text = word
                } else {
                    view.visibility = View.GONE
                }
            } else {
                view.visibility = View.GONE
            }
        }
    }

    private fun fillKeywordFlow(keywordList: List<AppKeywordsEntity>?, keywordLayout: FlowLayout) {
        // A null or empty list returns without touching the layout; otherwise all old children are
        // removed and one view per keyword is added through ViewUtil.generateKeyWord.
        if (keywordList?.isNotEmpty() == true) {
            val count: Int = keywordList.size
            keywordLayout.removeAllViews()
            for (i in 0 until count) {
                val keyWords = keywordList[i]
                val textView: TextView = ViewUtil.generateKeyWord(context, keyWords)
                keywordLayout.addView(textView)
            }
            keywordLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 绑定游戏数据
     */
    fun bindAppInfo(entity: AppInfoEntity?,playSumMode: Boolean) {
        // Stores both flags before delegating, so later calls to the one-argument overload on the
        // same view still use them.
        this.playSumMode = playSumMode
        showComment = true
        bindAppInfo(entity)
    }

    /**
     * 绑定游戏数据
     */
    fun bindAppInfo(entity: AppInfoEntity?, index: Int) {
        // index is not used; this behaves exactly like the one-argument overload.
        bindAppInfo(entity)
    }

    /**
     * 绑定游戏数据
     */
    fun bindAppInfo(data: AppInfoEntity?) {
        // A null entity leaves the row showing whatever was bound before.
        if (data == null) return
        appIcon?.setTagImage(data.appCornerMarks)
        val app: AppEntity? = data.app
        appName?.text = app?.name
        appIcon?.setIconImage(app?.icon)


        //热度
        val appCount: AppCountEntity? = data.appCount
        if (appCount != null) {
            val degreeNum: Int = appCount.heatNumber
            // Heat is shown only when positive, as e.g. "37℃", with icon and color chosen from the
            // value by setIconAndColorByHeatValue.
            if (degreeNum > 0) {
                heatDegree?.text = "${degreeNum}℃"
                heatDegree?.visibility = View.VISIBLE
                heatDegree?.setIconAndColorByHeatValue(degreeNum)
            } else {
                heatDegree?.visibility = View.GONE
            }
        } else {
            heatDegree?.visibility = View.GONE
        }


        //游戏评分
        if (data.totalScore > 0) {
            ratingBar?.visibility = View.VISIBLE
            gameScore?.text = data.totalScore.toString()
            gameScore?.visibility = View.VISIBLE
            fewComments?.visibility = View.GONE
            ratingBar?.setStar((data.totalScore.toDouble() / 2).toFloat())
        } else {
            gameScore?.visibility = View.GONE
            if (showComment) {
                fewComments?.visibility = View.VISIBLE
            }
            ratingBar?.visibility = View.GONE
            ratingBar?.setStar(0f)
        }
        if (priorityDisplay) {
            setPriority(data)
        } else {
            val appKeywords: List<AppKeywordsEntity>? = data.appKeywords
            // A non-null but empty keyword list still takes the keyword path, where bindKeywords
            // hides the fixed keyword row.
            if (appKeywords != null) {
                bindKeywordsAndTags(appKeywords, data)
            } else {
                setPriority(data)
            }
        }

        // Runs last, after the detail or keyword block, and only ever touches the downloadNum
        // view.
        if (playSumMode) {
            setPlaySum(data)
        } else {
            setDownTimes(data)
        }
    }

    /**
     * 设置游戏标签与关键字
     */
    private fun bindKeywordsAndTags(keywordList: List<AppKeywordsEntity>, item: AppInfoEntity) {
        // Keyword mode hides the detail blocks. In ranking mode the flow layout is cleared first,
        // so with no keywords it stays visible but empty.
        appInfoLayout?.visibility = View.GONE
        introduceLayout?.visibility = View.GONE
        if (ranking) {
            keywordFlow?.visibility = View.VISIBLE
            keywordFlow?.removeAllViews()
            keywordFlow?.let { fillKeywordFlow(keywordList, it) }
        } else {
            keywordsLayout?.visibility = View.VISIBLE
            keywordsLayout?.let { bindKeywords(keywordList, it) }
        }
        val buffer = StringBuffer()
        // len is the number of tags, or 0 when tags is null.
        val len:Int = if (item.tags == null){
            0
        }else{
            item.tags?.size!!
        }

        // At most two tag names are joined with " · ", then the size follows after two spaces,
        // e.g. tags A, B, C with size "50M" give "A · B  50M". With no tags the line is just "
        // 50M", and with neither it is empty but still visible.
        for (i in 0 until len) {
            if (i == 2) {
                break
            }
            val name: String? = item.tags?.get(i)?.name
            if (i == 0) {
                buffer.append(name)
            } else if (i == 1) {
                buffer.append(" · $name")
            }
        }

        val androidPackage: AppPackageEntity? = item.androidPackage
        if (androidPackage != null) {
            val sizeStr: String? = androidPackage.sizeStr
            if (sizeStr != null) {
                buffer.append("  $sizeStr")
            }
        }

        tagsShow?.visibility = View.VISIBLE
        tagsShow?.text = buffer.toString()
    }


    /**
     * An empty list hides the whole fixed keyword row; otherwise the row is shown and
     * fillKeywordViews decides each child's visibility.
     */
    private fun bindKeywords(keywordList: List<AppKeywordsEntity>, keywordLayout: LinearLayout) {
        if (keywordList.isNotEmpty()) {
            keywordLayout.visibility = View.VISIBLE
            fillKeywordViews(keywordList, keywordLayout)
        } else {
            keywordLayout.visibility = View.GONE
        }

    }



}

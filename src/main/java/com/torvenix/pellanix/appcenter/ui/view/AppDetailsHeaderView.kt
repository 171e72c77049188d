/*
 * Builds the header of an app's details screen: a RelativeLayout that inflates a data-bound layout
 * in every constructor, then offers setters that each fill, show or hide one part of it. Callers
 * push data piece by piece: name, size, icon with corner marks, score, download count, discount,
 * heat, share status, rebate labels and keyword or support tags. The setters share view state, so
 * call order matters. setShareStatus can set sharedByMe, which setAppComment reads.
 * setOfficialAppointment hides the rebate labels that setApplyRebate shows. Keywords and support
 * tags take turns in one slot, and the later call decides which is visible.
 */
package com.torvenix.pellanix.appcenter.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.common.util.DensityUtils
import app.common.util.ImageHelper
import app.constants.AppConstants
import app.prefs.UserManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ViewAppDetailsHeaderBinding
import com.torvenix.pellanix.appcenter.vm.view.AppDetailsHeaderVM
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TargetStatisticsEntity
import com.torvenix.pellanix.basecommons.utils.setIconAndColorByHeatValue

class AppDetailsHeaderView : RelativeLayout{
    /**
     * Stays null until inflateBinding runs, so every setter reaches views through safe calls and
     * quietly does nothing without a binding.
     */
    var binding : ViewAppDetailsHeaderBinding? = null

    /**
     * Set before the constructors' bodies, so it is already set when inflateBinding hands it to the
     * binding.
     */
    var vm : AppDetailsHeaderVM? = AppDetailsHeaderVM()

    /**
     * Written only by setShareStatus, in the status 2 / state 2 branch when the current user is
     * the uploader, and read by setAppComment to hide the score. Call setShareStatus first for
     * this to take effect.
     */
    var sharedByMe = false

    /**
     * Values for setApplyRebate's rebateType. Any value other than REBATE_TYPE_APPLY or
     * REBATE_TYPE_AUTO, not only REBATE_TYPE_NONE, hides both rebate labels.
     */
    companion object{

        /**
         * 手动申请
         */
        const val REBATE_TYPE_APPLY = 0

        /**
         * 自动返利
         */
        const val REBATE_TYPE_AUTO = 1

        /**
         * 没有返利
         */
        const val REBATE_TYPE_NONE = 2

    }

    constructor(context: Context?) : super(context){
        inflateBinding()
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        inflateBinding()
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding()
    }

    /**
     * Inflates with attachToRoot true, so the layout's root becomes a child of this RelativeLayout
     * and the returned binding reaches every named view.
     */
    private fun inflateBinding() {
        binding = DataBindingUtil.inflate<ViewAppDetailsHeaderBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_app_details_header, this, true
        )

        // The view model exists before this point because property initializers run before the
        // constructor bodies that call inflateBinding.
        binding?.setVm(vm)
    }

    /**
     * A null list changes nothing. Any non-null list, even an empty one, shows the keyword
     * container, hides the tag container and clears earlier keywords before adding one pill per
     * entry.
     */
    fun addKeywordViews(keywor: List<AppKeywordsEntity>?) {
        if (binding != null && keywor != null) {
            binding?.tvAppDetailsKeyWork?.visibility = View.VISIBLE
            binding?.tvAppDetailsTag?.visibility = View.GONE
            val flContainer = binding?.tvAppDetailsKeyWork
            flContainer?.removeAllViews()
            val size = keywor.size
            for (i in 0 until size) {
                val singleKeywordView = TextView(context)
                val lpSingleKeywordView = ViewGroup.MarginLayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                // These margins are raw pixels, not dp, unlike the dimension-resource padding
                // below.
                lpSingleKeywordView.leftMargin = 0
                lpSingleKeywordView.bottomMargin = 5
                lpSingleKeywordView.topMargin = 5
                lpSingleKeywordView.rightMargin = 16
                singleKeywordView.setPadding(0, 5, 8, 5)
                singleKeywordView.layoutParams = lpSingleKeywordView
                // Seven ems on a single line with an end ellipsis keeps long keywords from
                // widening the row.
                singleKeywordView.maxEms = 7
                singleKeywordView.setSingleLine()
                singleKeywordView.ellipsize = TextUtils.TruncateAt.END
                singleKeywordView.setTextColor(context.resources.getColor(R.color.color_FF3B30))
                singleKeywordView.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.dp6),
                    resources.getDimensionPixelOffset(R.dimen.dp2),
                    resources.getDimensionPixelOffset(R.dimen.dp6),
                    resources.getDimensionPixelOffset(R.dimen.dp2)
                )
                singleKeywordView.setTextSize(Dimension.SP, 10f)
                val gdDefault = GradientDrawable()
                gdDefault.cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.dp2).toFloat()
                gdDefault.setColor(Color.parseColor("#14ff4d4d"))
                gdDefault.setStroke(
                    context.resources.getDimensionPixelOffset(R.dimen.dp_0_5),
                    Color.parseColor("#33ff3b30")
                )
                singleKeywordView.background = gdDefault
                singleKeywordView.text = keywor[i].word
                // Ids start at 1, so the first keyword gets id 1, the third gets id 3, and none of
                // them uses 0.
                singleKeywordView.id = i + 1
                flContainer?.addView(singleKeywordView)
            }
        }
    }

    /**
     * 设置信息页标签
     * @param suportMod 是否支持mod启动
     * @param cloudSave 云存档类型
     * @param google 是否需要谷歌
     * @param support64 是否支持64游戏
     * @param boostIdentification 加速器标识
     */
    fun setSupportTags(suportMod: Boolean, cloudSave: Int, google: Boolean, support64: Boolean, boostIdentification: Int) {
            // Hiding the keyword container here is the reverse of addKeywordViews, so the later of
            // the two calls decides which row shows.
            binding?.tvAppDetailsKeyWork?.visibility = View.GONE
        binding?.tvAppDetailsTag?.apply {
            visibility = View.VISIBLE
            // Clears old tags, so each call rebuilds the row from its arguments alone.
            removeAllViews()
            this.setNoMaxLines(true)
            if (suportMod)
            addView(createTagView(this@AppDetailsHeaderView.context, "支持MOD启动", R.drawable.ic_support_mod_start))
            // Only the three known cloud-save values add tags. CLOUD_SAVE_BOTH adds two, MOD then
            // local, and any other value adds none.
            if (cloudSave == AppConstants.CLOUD_SAVE_MOD) {
                //  mod云存档
                addView(createTagView(this@AppDetailsHeaderView.context, "云存档：MOD", R.drawable.ic_support_cloud_storage))
            } else if (cloudSave == AppConstants.CLOUD_SAVE_LOCAL) {
                // 本地云存档
                addView(createTagView(this@AppDetailsHeaderView.context, "云存档：本地", R.drawable.ic_support_cloud_storage))
            } else if (cloudSave == AppConstants.CLOUD_SAVE_BOTH) {
                // mod 和本地都支持
                addView(createTagView(this@AppDetailsHeaderView.context, "云存档：MOD", R.drawable.ic_support_cloud_storage))
                addView(createTagView(this@AppDetailsHeaderView.context, "云存档：本地", R.drawable.ic_support_cloud_storage))
            }
            if (google)
                addView(createTagView(this@AppDetailsHeaderView.context, "需谷歌服务", R.drawable.ic_support_google))
            if (support64)
                addView(createTagView(this@AppDetailsHeaderView.context, "64位游戏", R.drawable.ic_support_mod_64))
            // The booster flag is matched against AppConstants.CLOUD_SAVE_LOCAL. A tag appears
            // only when boostIdentification equals that constant.
            if (boostIdentification == AppConstants.CLOUD_SAVE_LOCAL)
                addView(createTagView(this@AppDetailsHeaderView.context, "需加速器", R.drawable.ic_accelerate_identification))
        }
    }

    /**
     * 生成每个标签
     */
    private fun createTagView(context: Context, tagName: String, icon: Int): TextView {
        // Each tag is a single-line TextView with its icon drawn at the start. Margins go through
        // DensityUtils.dp2px: 4 dp above and 12 dp to the right.
        return TextView(context).apply {
            val lpSingleChangeTagView = ViewGroup.MarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            lpSingleChangeTagView.leftMargin = 0
            lpSingleChangeTagView.topMargin = DensityUtils.dp2px(context, 4f)
            lpSingleChangeTagView.rightMargin = DensityUtils.dp2px(context, 12f)
            this.layoutParams = lpSingleChangeTagView
            this.setSingleLine()
            this.ellipsize = TextUtils.TruncateAt.END
            this.setTextSize(Dimension.SP, 10f)
            this.setTextColor(context.resources.getColor(R.color.color_C4C4C4))
            this.text = tagName
            this.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            // This gap between icon and text is 1 pixel, not 1 dp.
            this.compoundDrawablePadding = 1
        }
    }

    /**
     * 设置应用名称
     */
    fun setAppName(name: String?) {
        // Null or empty names leave the previous name and size untouched.
        if (name != null && name.isNotEmpty()) {
            // Longer names get a smaller font. A 14-character name is shown at 16sp, and a
            // 13-character one at 18sp.
            if (name.length > 13) {
                binding?.tvAppName?.textSize = 16f
            } else {
                binding?.tvAppName?.textSize = 18f
            }
            binding?.tvAppName?.text = name
        }
    }

    /**
     * 设置应用副标题信息大小
     */
    fun setAppSize(size: String?) {
        // An empty or null size keeps whatever text the view already had.
        if (size != null && size.isNotEmpty()) {
            binding?.tvAppSize?.text = size
        }
    }

    /**
     * 设置应用Icon
     */
    fun setAppIcon(url: String?, appCornerMarks: List<AppCornerMarkEntity>?) {
        // An empty URL keeps the current icon, but corner marks are still passed on, even when the
        // list is null.
        if (!TextUtils.isEmpty(url)) {
            binding?.ivAppIcon?.setIconCenterCrop(url)
        }
        binding?.ivAppIcon?.setTagImage(appCornerMarks)
    }

    /**
     * 设置应用评分 评论少于五条时提示评论较少
     */
    fun setAppComment(categoryId: Int, userId: Long, targetStatistics: TargetStatisticsEntity?) {
        if (binding == null) {
            return
        }
        // Hides both score views when statistics are missing, the app is marked sharedByMe, the
        // category is not AppConstants.CLOUD_SAVE_BOTH, or the signed-in user's id equals userId.
        if (targetStatistics == null || sharedByMe || categoryId != AppConstants.CLOUD_SAVE_BOTH
            || UserManager.currentUser()?.userId == userId) {
            binding?.tvAppMark?.visibility = View.GONE
            binding?.tvAppMarkHint?.visibility = View.GONE
        } else if (targetStatistics.commentCount < 5) { //评论少于5条时显示评论较少
            binding?.tvAppMarkHint?.visibility = View.VISIBLE
            binding?.tvAppMarkHint?.text = "评论较少"
        } else {
            binding?.tvAppMark?.visibility = View.VISIBLE
            binding?.tvAppMark?.text = targetStatistics.averageScore
        }
    }

    /**
     * 设置下载量
     */
    @SuppressLint("SetTextI18n")
    fun setDownCount(num: String?, number: Int, version: String, categoryId: Int) {
        // A zero count in that category shows the version instead, e.g. version "2.1" gives
        // "v2.1". In other categories the view is hidden.
        if (number == 0) { //没有下载量
            if (categoryId == AppConstants.CLOUD_SAVE_BOTH) {
                binding?.tvDownCount?.let {
                    it.text = "v$version"
                }
                binding?.tvDownCount?.let {
                    it.visibility = View.VISIBLE
                }
            } else {
                binding?.tvDownCount?.let {
                    it.visibility = View.GONE
                }
            }
        } else {
            // A nonzero count with empty num text leaves the view exactly as it was.
            if (!TextUtils.isEmpty(num)) {
                binding?.tvDownCount?.let {
                    it.text = num
                }
                binding?.tvDownCount?.let {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Exposes the download-count view directly. Returns null when there is no binding.
     */
    fun getDownCount(): TextView? {
        return binding?.tvDownCount
    }

    /**
     * Reaches through ivAppIcon to its inner ImageView. Returns null when there is no binding.
     */
    fun getIconImageView(): ImageView? {
        return binding?.ivAppIcon?.iconImageView
    }

    /**
     * 设置折扣
     */
    @SuppressLint("SetTextI18n")
    fun setAppDiscount(discount: String?) {
        // "8.5" shows as "8.5折". A null discount leaves visibility unchanged, so hideAppDiscount
        // is the only way this class hides it.
        if (discount != null) {
            binding?.tvAppDiscount?.visibility = View.VISIBLE
            binding?.tvAppDiscount?.text = "${discount}折"
        }
    }

    /**
     * 隐藏折扣
     */
    fun hideAppDiscount() {
        binding?.tvAppDiscount?.visibility = View.GONE
    }

    /**
     * 设置温度
     */
    @SuppressLint("SetTextI18n")
    fun setDegreeHeat(heat: Int) {
        if (binding == null) {
            return
        }
        // Zero or negative heat hides the view. A heat of 36 shows "36℃", with icon and colour set
        // by setIconAndColorByHeatValue.
        if (heat > 0) {
            binding?.tvDegreeHeat?.setIconAndColorByHeatValue(heat)
            binding?.tvDegreeHeat?.text = "$heat℃"
            binding?.tvDegreeHeat?.visibility = View.VISIBLE
        } else {
            binding?.tvDegreeHeat?.visibility = View.GONE
        }
    }

    /**
     * 设置审核状态
     *
     * @param status 共享状态
     * @param statusStr 状态说明
     * @param state 上架状态
     * @param userId 上架者ID
     * @param isMyShare 是否是我分享的应用
     */
    fun setShareStatus(status: Int, statusStr: String?, state: Int, userId: Long, isMyShare : Boolean) {
        // Status values not listed here change nothing. Statuses 1, 3 and 4 act alike: they show
        // statusStr only when isMyShare is true.
        when (status) {
            1 -> {
                if (isMyShare) {
                    binding?.tvShareStatus?.text = statusStr
                    binding?.tvShareStatus?.visibility = View.VISIBLE
                }
            }
            3, 4 -> {
                if (isMyShare) {//是我分享的应用
                    binding?.tvShareStatus?.text = statusStr
                    binding?.tvShareStatus?.visibility = View.VISIBLE
                }
            }
            // For status 2, isMyShare is not consulted. Ownership is decided by comparing the
            // signed-in user's id with userId.
            2 -> if (state == 2) {
                binding?.tvShareStatus?.visibility = View.GONE
                val currentUserInfo = UserManager.currentUser()
                if (currentUserInfo != null && currentUserInfo.userId == userId) {
                    this.sharedByMe = true
                    binding?.tvMyShareGameUpdate?.visibility = View.VISIBLE
                }
            } else if (state == 3) {
                binding?.tvShareStatus?.text = "已下架"
                binding?.tvShareStatus?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示返利
     * @param rebateType 1-自动返利0-手动申请
     * @param highestRebate 最高返利
     */
    fun setApplyRebate(rebateType: Int, highestRebate: String?) {
        binding?.apply {
            // Only one rebate label is visible at a time. Each call installs a new click listener,
            // replacing the previous one.
            if (rebateType == REBATE_TYPE_AUTO) {
                tvApplyRebate.visibility = View.GONE
                tvAutoRebate.visibility = View.VISIBLE
                tvAutoRebate.setOnClickListener(AutoRebateClickListener(this, this@AppDetailsHeaderView, rebateType, highestRebate))
                // Only the exact string "至0%" counts as no rebate and switches to the empty
                // background. A null highestRebate takes the first branch and leaves the text
                // empty.
                if (!TextUtils.equals("至0%", highestRebate)){
                    tvAutoRebate.text = highestRebate
                    tvAutoRebate.setBackgroundResource(R.drawable.app_details_auto_rebate)
                }else{
                    tvAutoRebate.text = ""
                    tvAutoRebate.setBackgroundResource(R.drawable.app_details_auto_rebate_empty)
                }

            } else if (rebateType == REBATE_TYPE_APPLY) {
                tvAutoRebate.visibility = View.GONE
                tvApplyRebate.visibility = View.VISIBLE
                tvApplyRebate.setOnClickListener(ApplyRebateClickListener(this, this@AppDetailsHeaderView, rebateType, highestRebate))
                if (!TextUtils.equals("至0%", highestRebate)){
                    tvApplyRebate.text = highestRebate
                    tvApplyRebate.setBackgroundResource(R.drawable.app_details_apply_reback)
                }else{
                    tvApplyRebate.text = ""
                    tvApplyRebate.setBackgroundResource(R.drawable.app_details_apply_reback_empty)
                }
            }  else {
                tvApplyRebate.visibility = View.GONE
                tvAutoRebate.visibility = View.GONE
            }
        }
    }

    /**
     * Exposes the update entry that setShareStatus reveals for the uploader. Returns null when
     * there is no binding.
     */
    fun getMyShareGameUpdate(): TextView? {
        return binding?.tvMyShareGameUpdate
    }

    /**
     * 设置官方的预约
     */
    fun setOfficialAppointment(packageName: String?, isOfficialAppointment: Boolean) {
        // An empty package name returns early, leaving every view unchanged.
        if (binding == null || TextUtils.isEmpty(packageName)) {
            return
        }

        // Only this one package name, with the official flag set, gets the outlined
        // official-appointment label.
        if (TextUtils.equals("com.pkfun.boxcloud", packageName)) {
            if (isOfficialAppointment) {
                binding?.tvAppointmentOfficial?.background = ImageHelper.createStrokeDrawable(context, ContextCompat.getColor(context, R.color.color_FF9800), 2)
                binding?.tvAppointmentOfficial?.visibility = View.VISIBLE

                //隐藏返利
                binding?.tvApplyRebate?.visibility = View.GONE
                // Hides the rebate labels only as of this call. A later setApplyRebate call shows
                // them again, so call this one after it.
                binding?.tvAutoRebate?.visibility = View.GONE
            }
        }
    }
 }

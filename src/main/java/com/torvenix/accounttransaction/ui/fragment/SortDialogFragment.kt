/*
 * Bottom-anchored sort picker that highlights the current sort choice and reports a tap as one of
 * four integer constants. The caller passes the current type through newInstance, registers a
 * lambda with setOnItemClickListener, and the dialog closes itself after each pick.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.common.util.ActivityUtils
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.DialogSortTransactionBinding

class SortDialogFragment : DialogFragment(), View.OnClickListener {
    
    interface OnSortSelectedListener {
        fun onSortSelected(sortType: Int)
    }
    
    /**
     * The callback receives one of the TYPE_ constants and is invoked just before dismissal.
     */
    var listener: ((Int) -> Unit)? = null
    
    fun setOnItemClickListener(onItemClickListener: (Int) -> Unit) {
        listener = onItemClickListener
    }
    
    companion object {
        const val TYPE_DEFAULT = 1             // 默认排序
        const val TYPE_PRAISE_FIRST = 2        // 好评优先
        const val TYPE_PRICE_ASCENDING = 3     // 价格升序
        const val TYPE_PRICE_DESCENDING = 4    // 价格降序
        
        fun newInstance(sortType: Int): SortDialogFragment {
            val fragment = SortDialogFragment()
            val args = Bundle()
            // The "type" key is read back in bindViews to choose which row is highlighted.
            args.putInt("type", sortType)
            fragment.arguments = args
            return fragment
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the dialog a full-screen style, and onStart then narrows the window to a bottom
        // strip.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogSortTransactionBinding.inflate(inflater)
        bindViews(binding)
        return binding.root
    }
    
    override fun onStart() {
        super.onStart()
        // The window is adjusted in onStart, once the dialog exists. The copied attributes are
        // assigned back so the bottom gravity, full width and wrap-content height take effect.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }.also {
                attributes = it
            }
        }
    }
    
    private fun bindViews(binding: DialogSortTransactionBinding) {
        // A missing key falls back to TYPE_DEFAULT. Any value other than 2, 3 or 4, for example 7,
        // highlights the default row through the else branch.
        val type = if (arguments != null) arguments?.getInt("type", TYPE_DEFAULT) ?: 0 else TYPE_DEFAULT
        
        // 根据当前选中状态设置颜色
        activity?.let { context ->
            if (!ActivityUtils.isDestroyed(context)) {
                when (type) {
                    TYPE_PRAISE_FIRST -> binding.tvSortPraiseFirst.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    TYPE_PRICE_ASCENDING -> binding.tvSortPriceAscending.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    TYPE_PRICE_DESCENDING -> binding.tvSortPriceDescending.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    else -> binding.tvSortDefault.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                }
            }
        }
        
        // 设置点击事件
        binding.tvSortDefault.setOnClickListener(this)
        binding.tvSortPraiseFirst.setOnClickListener(this)
        binding.tvSortPriceAscending.setOnClickListener(this)
        binding.tvSortPriceDescending.setOnClickListener(this)
    }
    
    override fun onClick(view: View) {
        // Any id not listed, including the default row, maps to TYPE_DEFAULT.
        val sortType = when (view.id) {
            R.id.tv_sort_praise_first -> TYPE_PRAISE_FIRST
            R.id.tv_sort_price_ascending -> TYPE_PRICE_ASCENDING
            R.id.tv_sort_price_descending -> TYPE_PRICE_DESCENDING
            else -> TYPE_DEFAULT
        }
        
        // 调用回调
        listener?.invoke(sortType)
        dismiss()
    }
}

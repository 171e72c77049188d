/*
 * Shows one gift-code entry from the item_package_number data-binding layout: a code, a name, and
 * a copy control. Callers reach that control through getAppGiftCopy to attach their own handling.
 * Every constructor inflates and attaches the layout before any setter can run.
 */
package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ItemPackageNumberBinding

class PackageNumberView : LinearLayout {
    var binding: ItemPackageNumberBinding? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.item_package_number, this, true)
        // Evaluates pending binding expressions at once, so the layout is settled before the
        // setters write into it.
        binding?.executePendingBindings()
    }

    fun setAppGiftCode(code: String?) {
        // Null or empty codes are skipped, leaving any previous text in place; setAppGiftName
        // follows the same rule.
        if (!TextUtils.isEmpty(code)) {
            binding?.giftCode?.text = code
        }
    }
    fun getAppGiftCopy():TextView?{
        return binding?.giftCopy
    }
    fun setAppGiftName(name: String?) {
        if (!TextUtils.isEmpty(name)) {
            binding?.giftName?.text = name
        }
    }


}

/*
 * Base fragment that inflates its layout through data binding, applies binding variables from an
 * optional DataBindingConfig, and keeps the binding, root view, context and activity for
 * subclasses. onAttach stores the context and calls initViewModel, onCreateView inflates and
 * binds, and onViewCreated stores the view before calling observe. View models come from a
 * fragment-scoped ViewModelProvider created on first request. A single progress dialog is built
 * lazily and reused, then dismissed on demand or when the fragment is destroyed.
 */
package com.torvenix.pellanix.basecommons.base.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.common.base.config.DataBindingConfig
import app.dialog.DialogFactory

/**
 * @Description VM基类Fragment
 */
abstract class BaseVmFragment<T : ViewDataBinding> : Fragment() {

    private var baseDataBindingConfig: DataBindingConfig? = null
    /**
     * The getter gets another JVM name so it does not clash with the explicit getBaseBinding
     * below, which has the same signature.
     */
    @get:JvmName("getBaseBindingValue")
    var baseBinding: T? = null

    /** The page's binding, for pages that read it through a call. */
    fun getBaseBinding(): T? = baseBinding
    private var baseFragmentProvider: ViewModelProvider? = null
    private var mProgressDialog: Dialog? = null
    var baseView: View? = null
    /**
     * Renamed on the JVM for the same reason, to avoid a clash with getBaseContext below.
     */
    @SuppressLint("StaticFieldLeak")
    @get:JvmName("getBaseContextValue")
    var baseContext: Context? = null

    /** The context the fragment was attached with, for pages that read it through a call. */
    fun getBaseContext(): Context? = baseContext
    var baseActivity: Activity? = null

    open fun getDataBindingConfig(): DataBindingConfig? = null

    abstract fun getLayoutId(): Int?

    open fun initViewModel() {}

    open fun observe() {}

    /**
     * The provider is created once and reused, so repeated calls with one class return the same
     * fragment-scoped instance.
     */
    open fun <VM : ViewModel> getFragmentViewModel(modelClass: Class<VM>): VM? {
        if (baseFragmentProvider == null) {
            baseFragmentProvider = ViewModelProvider(this)
        }
        return baseFragmentProvider?.get(modelClass)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseContext = context
        // The host context must be an AppCompatActivity; any other context makes this cast throw.
        baseActivity = context as AppCompatActivity
        // Runs before any view exists, so initViewModel must not touch views.
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = getLayoutId()
        if (layoutId != null) {
            val binding: T =
                DataBindingUtil.inflate<T>(inflater, layoutId, container, false)
            // Ties binding observation to the view lifecycle, so LiveData-driven bindings stop
            // when the view is destroyed.
            binding.lifecycleOwner = viewLifecycleOwner
            baseDataBindingConfig = getDataBindingConfig()
            // Each bindingParams entry is a variable id and value pair set on the binding; a null
            // config sets none.
            baseDataBindingConfig?.let { config ->
                val size = config.bindingParams.size()
                for (i in 0 until size) {
                    binding.setVariable(
                        config.bindingParams.keyAt(i),
                        config.bindingParams.valueAt(i)
                    )
                }
            }
            baseBinding = binding
            return binding.root
        }
        // A null layout id falls back to the default Fragment behavior and leaves baseBinding
        // null.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseView = view
        observe()
    }

    /**
     * 打开加载对话框
     *
     * @param tips
     */
    open fun showProgressDialog(tips: String?) {
        val context = context
        if (context != null) {
            // The dialog is built with the first tips value and reused until dismissProgressDialog
            // clears it, so a different tips text in between is not shown.
            if (mProgressDialog == null) {
                val progressDialog = DialogFactory.createProgressDialogBuilder(context, tips)
                mProgressDialog = progressDialog.create()
            }
            mProgressDialog?.setCancelable(false)
            mProgressDialog?.setCanceledOnTouchOutside(false)
            mProgressDialog?.show()
        }
    }

    /**
     * 关闭对话框
     */
    open fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }

}

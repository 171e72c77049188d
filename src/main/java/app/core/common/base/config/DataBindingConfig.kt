package app.core.common.base.config

import android.util.SparseArray

/**
 * What a data-binding screen binds: its layout, its view model and the binding variables (id to
 * value) that the base activity and fragment set on the binding before it is used.
 */
class DataBindingConfig @JvmOverloads constructor(val layout: Int? = null, val stateViewModel: Any? = null) {

    /** Binding variable id to value. */
    val bindingParams: SparseArray<Any> = SparseArray()

    val variables: SparseArray<Any>
        get() = bindingParams

    fun addBindingParam(variableId: Int, value: Any?): DataBindingConfig {
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, value)
        }
        return this
    }

    fun addBindingParams(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)

    fun addBindingVariable(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)

    fun addParam(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)

    fun addVariable(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)

    fun add(variableId: Int, value: Any?): DataBindingConfig = addBindingParam(variableId, value)
}

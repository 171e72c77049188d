/*
 * Used as a flatMap function, it turns one list of ad templates into a Flowable that emits each
 * template in list order.
 */
package com.torvenix.pellanix.mvp.ui.activity

import com.torvenix.pellanix.basecommons.bean.AdvTemplatesData
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

object AdvTemplateFlattener : Function<List<AdvTemplatesData>, Publisher<out AdvTemplatesData>> {
    override fun apply(source: List<AdvTemplatesData>): Publisher<out AdvTemplatesData> {
        return Flowable.fromIterable(source)
    }
}

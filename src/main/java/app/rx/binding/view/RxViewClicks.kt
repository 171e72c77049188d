package app.rx.binding.view

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/**
 * The clicks of a view as an Observable (RxBinding's RxView.clicks).
 */
object RxViewClicks {

    @JvmStatic
    fun clicks(view: View): Observable<Any> = RxView.clicks(view)
}

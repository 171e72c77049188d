package app.rx.binding.widget

import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/**
 * The text changes of a text view as an Observable (RxBinding's RxTextView.textChanges).
 */
object RxTextChanges {

    @JvmStatic
    fun textChanges(view: TextView): Observable<CharSequence> = RxTextView.textChanges(view)
}

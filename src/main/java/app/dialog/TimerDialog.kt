/*
 * Shows a spinning image and a number counting down from 6 to 1, one step per second, then
 * dismisses itself when the count ends. The animator and the subscription are kept in fields so
 * that dismiss can stop both of them.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.torvenix.pellanix.basecommons.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 倒计时窗口
 */
class TimerDialog(context: Context) : BaseDialog(context) {

    var loadingView: ImageView? = null
    var numberView: TextView? = null

    var disposable: Disposable? = null
    var animator: ObjectAnimator? = null

    init {
        setContentView(R.layout.bm_timer_dialog)
    }

    override fun bindViews() {
        loadingView = findViewById(R.id.timer_dialog_loading)
        numberView = findViewById(R.id.timer_dialog_num)
    }

    override fun startLoadingAnimation() {
        // Rotates loadingView a full turn each second and repeats until dismiss cancels it.
        animator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            start()
        }
    }

    override fun startCountdown() {
        // intervalRange emits 0 through 5, the first value at once and then one every second, so
        // the text reads 6, 5, 4, 3, 2, 1. Completion follows the last value at about five seconds
        // and dismisses the dialog.
        disposable = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { numberView?.text = (6 - it).toString() }
                .doOnComplete { dismiss() }
                .subscribe()
    }

    override fun dismiss() {
        // A dismissal before the count ends still cancels the spinner and disposes the countdown,
        // so no later tick writes to the hidden view.
        super.dismiss()
        animator?.cancel()
        animator = null
        disposable?.dispose()
    }

}

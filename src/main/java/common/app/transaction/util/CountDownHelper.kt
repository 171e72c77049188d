package common.app.transaction.util

import android.os.CountDownTimer
import java.util.Locale

/**
 * Counts down to a time, handing each second's text ("HH:mm:ss", days before it when there are
 * some) and the minutes left to the listener.
 */
object CountDownHelper {

    interface OnCountDownListener {
        fun onTick(match: String?, min: Long)
        fun onFinish()
    }

    @JvmStatic
    fun start(millis: Long, listener: OnCountDownListener): CountDownTimer {
        val timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                listener.onTick(format(millisUntilFinished), millisUntilFinished / 60_000)
            }

            override fun onFinish() {
                listener.onFinish()
            }
        }
        timer.start()
        return timer
    }

    @JvmStatic
    fun format(millis: Long): String {
        val seconds = millis / 1000
        val days = seconds / 86_400
        val time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60)
        return if (days > 0) "${days}天$time" else time
    }
}

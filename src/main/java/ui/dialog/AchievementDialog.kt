/*
 * Builds a themed dialog that shows an achievement value and a critical hit rate. The Builder
 * setters store values and return the builder for chaining; build inflates the layout, fills the
 * two text views and wires the confirm button, so values set after build do not reach that dialog.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torvenix.pellanix.usercenter.R

class AchievementDialog  (context: Context, themeResId: Int) : Dialog(context, themeResId){
    class Builder(// 上下文
        private val context: Context) {
        private  var achievementValue: String? =null
        private var criticalHitRate:String? = null
        private var confirmListener: DialogInterface.OnClickListener? = null
        fun setConfirmListener(confirmListener: DialogInterface.OnClickListener?) : Builder {
            this.confirmListener = confirmListener
            return this
        }
        fun setAchievementValue(achievementValue: String?) : Builder {
            this.achievementValue = achievementValue
            return this
        }
        fun setCriticalHitRate(criticalHitRate: String?) : Builder {
            this.criticalHitRate = criticalHitRate
            return this
        }

        fun build() : AchievementDialog{
            val inflater = LayoutInflater.from(context)
            // Each call to build creates a fresh dialog and inflates a fresh view.
            val dialog = AchievementDialog(context, R.style.BMDialog)
            val view = inflater.inflate(R.layout.dialog_receive_achievements,null)
            dialog.addContentView(view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            val tvAchievementValue = view.findViewById<TextView>(R.id.tv_achievement_value)
            tvAchievementValue.text = achievementValue
            val tvCriticalHitRate = view.findViewById<TextView>(R.id.tv_critical_hit_rate)
            tvCriticalHitRate.text = criticalHitRate
            val btnWell : Button = view.findViewById(R.id.btn_well)

            // With no listener set the button gets no click handler and does nothing; the listener
            // receives BUTTON_NEUTRAL and must dismiss the dialog itself if that is wanted.
            confirmListener?.let { btnWell.setOnClickListener { confirmListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL) } }
            dialog.setContentView(view)
            return dialog
        }
    }
}

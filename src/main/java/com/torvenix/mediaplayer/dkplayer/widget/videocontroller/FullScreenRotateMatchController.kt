package com.torvenix.mediaplayer.dkplayer.widget.videocontroller

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dueeeke.videoplayer.player.VideoView

/**
 * The player's controller laid over a VideoView: the cover picture until playback starts, a
 * title, and a tap that plays or pauses. In full screen the screen turns to match the video:
 * landscape, or portrait for a portrait video (setPortrait).
 */
open class FullScreenRotateMatchController(context: Context) : FrameLayout(context), VideoView.OnStateChangeListener {
    private val thumb = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val title = TextView(context).apply { setTextColor(0xffffffff.toInt()); setPadding(24, 24, 24, 24) }
    private var portrait = false

    /** The sound setting the screen keeps for the player. */
    var silence = false

    init {
        addView(thumb, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        setOnClickListener {
            val player = parent as? VideoView ?: return@setOnClickListener
            if (player.isPlaying) player.pause() else player.start()
        }
    }

    fun getThumb(): ImageView = thumb

    /** The video's title, shown over the picture when [show] is true. */
    fun setTitle(text: String?, show: Boolean) {
        title.text = text
        title.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTitleText(text: String?, show: Boolean) = setTitle(text, show)

    fun setPortrait(portrait: Boolean) {
        this.portrait = portrait
    }

    override fun onPlayStateChanged(playState: Int) {
        thumb.visibility = when (playState) {
            VideoView.STATE_IDLE, VideoView.STATE_PREPARING, VideoView.STATE_ERROR -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        val activity = activity() ?: return
        activity.requestedOrientation = if (playerState == VideoView.PLAYER_FULL_SCREEN && !portrait) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}

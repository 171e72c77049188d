/*
 * Builds an archive card in code as a vertical stack. It holds a game row with a 32 dp icon and
 * name; then the archive's name, heat and instructions; then a full-width screenshot; then a user
 * row with icon, name and time. Each setter fills one child, and images load by URL through
 * ImageHelper with the user's picture cut round. So the setters may come in any order and be
 * repeated when the view is rebound.
 */
package com.torvenix.pellanix.appcenter.ui.view.homepage.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ImageHelper

/**
 * A shared game archive on the home page: the game's icon and name, the archive's name, heat,
 * instructions and screenshot, and who shared it when.
 */
class BmPlayerArchiveItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val gameIcon = ImageView(context)
    private val gameName = TextView(context)
    private val archiveName = TextView(context)
    private val heat = TextView(context)
    private val instructions = TextView(context)
    private val userIcon = ImageView(context)
    private val userName = TextView(context)
    private val fileTime = TextView(context)
    private val screenshot = ImageView(context)

    init {
        orientation = VERTICAL
        val dp = resources.displayMetrics.density
        val game = LinearLayout(context)
        game.gravity = Gravity.CENTER_VERTICAL
        game.addView(gameIcon, LayoutParams((32 * dp).toInt(), (32 * dp).toInt()))
        game.addView(gameName)
        addView(game)
        addView(archiveName)
        addView(heat)
        // The instructions are capped at two lines with no ellipsis set, so longer text is simply
        // cut off.
        instructions.maxLines = 2
        addView(instructions)
        screenshot.scaleType = ImageView.ScaleType.CENTER_CROP
        // The screenshot fills the width at a fixed height of 120 dp, and CENTER_CROP trims
        // whatever doesn't fit that shape.
        addView(screenshot, LayoutParams(LayoutParams.MATCH_PARENT, (120 * dp).toInt()))
        val user = LinearLayout(context)
        user.gravity = Gravity.CENTER_VERTICAL
        user.addView(userIcon, LayoutParams((20 * dp).toInt(), (20 * dp).toInt()))
        user.addView(userName)
        user.addView(fileTime)
        addView(user)
        setPadding((16 * dp).toInt(), (8 * dp).toInt(), (16 * dp).toInt(), (8 * dp).toInt())
    }

    fun setGameIcon(url: String?) = ImageHelper.loadImageSimple(context, url, gameIcon)

    fun setGameName(text: String?) {
        gameName.text = text
    }

    fun setCloudArchiveName(text: String?) {
        archiveName.text = text
    }

    fun setDegreeOfHeat(archiveHeat: Int) {
        // The number follows a fixed label and a space; zero or negative values are shown as they
        // are.
        heat.text = "热度 $archiveHeat"
    }

    fun setArchiveInstructions(text: String?) {
        instructions.text = text
    }

    fun setUserName(text: String?) {
        userName.text = text
    }

    fun setFileTime(text: String?) {
        fileTime.text = text
    }

    fun setUserIcon(url: String?) = ImageHelper.loadCircleImage(context, url, userIcon)

    fun setArchiveScreenshot(url: String?) = ImageHelper.loadImageSimple(context, url, screenshot)
}

package app.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.common.jump.JumpRouter

/**
 * The intent of an app page by its jump key (the part of a "bm://" link after the scheme), from
 * [JumpRouter.resolveIntent].
 */
object PageRouter {
    @JvmStatic
    fun getIntent(context: Context, destination: String?, bundle: Bundle?): Intent? =
        JumpRouter.resolveIntent(context, destination, bundle)
}

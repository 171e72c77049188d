package app.main.core.common.utils

import android.os.Bundle
import app.common.util.RouteNavigator

/**
 * The login screens' name for [RouteNavigator]: opens a screen by its route path.
 */
object BmRouteNavigator {

    @JvmStatic
    fun navigate(path: String?) = RouteNavigator.navigate(path)

    @JvmStatic
    fun navigateWithBundle(bundle: Bundle?, path: String?) = RouteNavigator.navigateWithBundle(bundle, path)
}

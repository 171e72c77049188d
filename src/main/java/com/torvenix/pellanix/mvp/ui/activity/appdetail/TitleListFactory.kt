/*
 * Gives each caller its own new, empty mutable list of strings.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

object TitleListFactory : () -> MutableList<String> {
    override fun invoke(): MutableList<String> = arrayListOf<String>()
}

/*
 * Opens BmAppDetailActivity for a recommended app, passing its id as an extra. When the hosting
 * fragment's H5 game flag equals "h5_game_page", the launch is also marked with that same extra.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity

class GuessYouLikeClickLambda(private val appId: Int, private val fragment: AppDetailsTailFragment, private val appEntities: List<*>) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.run {
            val bundle = Bundle()
            // The id is stored as a String, so appId 42 is put as "42".
            bundle.putString("appId", this@GuessYouLikeClickLambda.appId.toString())
            if ("h5_game_page" == getH5GameFlag()) {
                bundle.putString(
                    "h5_game_page", "h5_game_page"
                )
            }
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
}

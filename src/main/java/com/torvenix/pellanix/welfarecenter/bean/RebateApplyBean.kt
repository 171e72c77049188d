/*
 * Carries a game open for rebate through a Parcel. The whole object is written as one Gson JSON
 * string and read back with Gson into a new instance. The nested AppBean and the corner marks
 * travel inside that string, so they need no Parcelable of their own.
 */
package com.torvenix.pellanix.welfarecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

/**
 * 可申请返利的游戏. Parcelable (as its JSON), so the list can travel to the submit screen.
 */
class RebateApplyBean : Parcelable {
    var app: AppBean? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var rebateHint: String? = null

    class AppBean {
        var id = 0
        var name: String? = null
        var icon: String? = null
    }

    /** The picker shows the game's name. */
    override fun toString(): String = app?.name ?: ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // flags are ignored; the whole object, nested fields included, becomes a single string.
        dest.writeString(Gson().toJson(this))
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RebateApplyBean> {
        /**
         * Reads the one string that writeToParcel wrote, so the two methods must stay in step.
         */
        override fun createFromParcel(source: Parcel): RebateApplyBean =
            Gson().fromJson(source.readString(), RebateApplyBean::class.java)

        override fun newArray(size: Int): Array<RebateApplyBean?> = arrayOfNulls(size)
    }
}

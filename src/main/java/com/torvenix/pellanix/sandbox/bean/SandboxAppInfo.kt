package com.torvenix.pellanix.sandbox.bean

import android.graphics.drawable.Drawable

import util.text.sorting.keys.SortKeyConverter

import java.text.Collator
import java.util.Locale

data class SandboxAppInfo(
    var packageName: String,
    var path: String,
    var fastOpen: Boolean,
    var icon: Drawable?,
    var name: CharSequence,
    var cloneCount: Int,
    var letters: String
) : Comparable<SandboxAppInfo> {

    constructor() : this(
        packageName = "",
        path = "",
        fastOpen = false,
        icon = null,
        name = "",
        cloneCount = 0,
        letters = ""
    )

    /**
     * Orders by the converted form of the name, collated with English rules
     */
    override fun compareTo(other: SandboxAppInfo): Int {
        val collator = Collator.getInstance(Locale.ENGLISH)
        val otherKey = SortKeyConverter.toSortKey(other.name.toString(), "")
        return collator.compare(
            SortKeyConverter.toSortKey(this.name.toString(), ""),
            otherKey
        )
    }
}

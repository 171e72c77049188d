/*
 * Describes an app shown in the sandbox list, with its package, path, icon, display name and clone
 * count. Instances sort by the pinyin form of the display name.
 */
package com.torvenix.pellanix.sandbox.bean

import android.graphics.drawable.Drawable

import com.github.promeg.pinyinhelper.Pinyin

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

    /**
     * No-argument form that sets every text field to empty, the flag to false, the icon to null
     * and the count to zero.
     */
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
        // A fresh English collator is built on each comparison.
        val collator = Collator.getInstance(Locale.ENGLISH)
        // The empty separator joins the converted syllables with nothing between them, so Chinese
        // names and Latin names are compared as one run of letters.
        val otherKey = Pinyin.toPinyin(other.name.toString(), "")
        return collator.compare(
            Pinyin.toPinyin(this.name.toString(), ""),
            otherKey
        )
    }
}

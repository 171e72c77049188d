/*
 * Orders apps by ascending state by subtracting states, so state -1 sorts before state 5.
 */
package com.torvenix.downframework.ui.fragments

import com.torvenix.downframework.data.entity.AppInfo

import java.util.Comparator

/**
 * 按下载状态升序排序
 */
object StateComparator : Comparator<AppInfo> {
    override fun compare(lhs: AppInfo, rhs: AppInfo): Int {
        return lhs.state - rhs.state
    }
}

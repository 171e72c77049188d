/*
 * Pairs a fixed count with a type that holders may reassign later.
 */
package com.torvenix.pellanix.sandbox.bean.event

class CloudFileCountEvent(var type: Int, val count: Int) {

    companion object {
        const val TAG_PUBLISHED = 0   //已发布标签
        const val TAG_UNDER_CHECK = 1  //审核中标签
    }
}

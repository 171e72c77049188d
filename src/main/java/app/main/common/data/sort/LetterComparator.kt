package app.main.common.data.sort

import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean

/**
 * Orders the shareable apps by the first letter of their name's pinyin, with "#" (names that start
 * with no letter) last.
 */
class LetterComparator : Comparator<ApkListBean> {
    override fun compare(o1: ApkListBean, o2: ApkListBean): Int {
        val l1 = o1.letters ?: "#"
        val l2 = o2.letters ?: "#"
        if (l1 == "#" && l2 != "#") return 1
        if (l2 == "#" && l1 != "#") return -1
        return l1.compareTo(l2)
    }
}

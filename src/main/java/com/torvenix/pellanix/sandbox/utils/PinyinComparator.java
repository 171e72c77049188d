package com.torvenix.pellanix.sandbox.utils;

import com.torvenix.pellanix.sandbox.bean.SandboxAppInfo;

import java.util.Comparator;

/**
 * Orders apps by the first letter of their name's pinyin, with "#" (names that start with no
 * letter) last.
 */
public class PinyinComparator implements Comparator<SandboxAppInfo> {

    @Override
    public int compare(SandboxAppInfo o1, SandboxAppInfo o2) {
        String l1 = o1.getLetters();
        String l2 = o2.getLetters();
        if ("#".equals(l1) && !"#".equals(l2)) {
            return 1;
        }
        if ("#".equals(l2) && !"#".equals(l1)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}

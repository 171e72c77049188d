// Stand-in for TinyPinyin (not served): Chinese characters to upper-case pinyin without tones, through Android's ICU Han-Latin transliterator.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.text.Normalizer;
import java.util.Locale;

public final class Pinyin {
    private static Transliterator hanToLatin;

    private Pinyin() {
    }

    /** Each character in turn, joined by separator: a Chinese character as its pinyin (ü as V), any other as itself. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                result.append(separator);
            }
            result.append(toPinyin(str.charAt(i)));
        }
        return result.toString();
    }

    private static synchronized String toPinyin(char c) {
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return String.valueOf(c);
        }
        if (hanToLatin == null) {
            hanToLatin = Transliterator.getInstance("Han-Latin");
        }
        // "lǜ" decomposes to l, u, diaeresis, grave: the u with diaeresis becomes v, other tone marks go.
        String latin = Normalizer.normalize(hanToLatin.transliterate(String.valueOf(c)), Normalizer.Form.NFD);
        return latin.replace("u\u0308", "v").replaceAll("\\p{Mn}", "").toUpperCase(Locale.ROOT);
    }
}

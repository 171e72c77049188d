package app.text.pinyin.convert

import com.github.promeg.pinyinhelper.Pinyin

/** The pinyin of a text (Chinese characters spelt out, other characters kept). */
object PinyinUtil {
    @JvmStatic
    fun getPinyin(text: String?, separator: String): String = Pinyin.toPinyin(text ?: "", separator)
}

package app.login.view

/** Turns lists into maps keyed by what a [KeyExtractor] takes from each item. */
object DataConvertUtils {

    interface KeyExtractor<K, V> {
        fun getKey(item: V): K
    }

    /** A null list gives an empty map; of items with the same key the last one stays. */
    @JvmStatic
    fun <K, V> list2Map(list: List<V>?, extractor: KeyExtractor<K, V>): Map<K, V> {
        val map = LinkedHashMap<K, V>()
        list?.forEach { map[extractor.getKey(it)] = it }
        return map
    }
}

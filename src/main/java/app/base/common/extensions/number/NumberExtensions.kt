package app.base.common.extensions.number

/** The whole number in the text (e.g. a version code), or [defaultValue] when there is none. */
fun String?.getInt(defaultValue: Int): Int = this?.trim()?.toIntOrNull() ?: defaultValue

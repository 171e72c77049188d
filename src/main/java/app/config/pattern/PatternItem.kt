package app.config.pattern

import java.io.Serializable

/**
 * One image of a list of pattern images (a sale's screenshots): its address.
 */
class PatternItem(var image_url: String = "") : Serializable

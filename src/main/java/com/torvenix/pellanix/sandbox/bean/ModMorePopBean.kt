package com.torvenix.pellanix.sandbox.bean

/**
 * One entry of the sandbox home's "more" popup: its icon, its title and the title's colour
 * (dark grey unless given).
 */
class ModMorePopBean(val icon: Int, val title: String, val color: Int = -0xcccccd)

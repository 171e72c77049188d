package app.main.core.common.utils

import android.os.Build

object RomUtils {

    /** Whether the device runs a vendor ROM whose password fields lose their input type after an error (Vivo, Oppo). */
    @JvmStatic
    fun isSpecialRom(): Boolean {
        val maker = Build.MANUFACTURER?.lowercase() ?: ""
        return maker.contains("vivo") || maker.contains("oppo")
    }
}

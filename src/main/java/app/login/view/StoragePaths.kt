package app.login.view

import android.os.Environment
import java.io.File
import java.io.IOException

/**
 * Holds the application's external storage root path and provides helpers
 * for creating or deleting the marker ("system ini") file inside it.
 */
class StoragePaths {

    companion object {

        const val markerFileName = ".bm_system.ini"

        /**
         * Read once when the companion is first loaded. Because it is a var, each helper builds
         * its File from the value current at call time.
         */
        var storagePath: String = Environment.getExternalStorageDirectory().toString()

        /** Delete the marker file if it exists. */
        fun deleteMarkerFile() {
            val markerFile = File(storagePath, markerFileName)
            if (markerFile.exists()) {
                // The Boolean from delete() is discarded, so a failed delete goes unreported.
                markerFile.delete()
            }
        }

        /** Create the marker file (and any missing parent directories). */
        fun createMarkerFile(): Boolean {
            val baseDir = File(storagePath)
            if (!baseDir.exists()) {
                // The mkdirs() result is ignored. If the directory is still missing, createNewFile
                // throws IOException and this returns false.
                baseDir.mkdirs()
            }
            val markerFile = File(baseDir, markerFileName)
            return try {
                // Returns false without throwing when the file already exists.
                markerFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }

        /** @return `true` if the marker file exists in the storage path. */
        fun markerExists(): Boolean {
            return File(storagePath, markerFileName).exists()
        }
    }

    /** The directory that downloaded game packages are saved in. */
    object Download {
        @JvmField
        val PATH: String = File(storagePath, "bmsq/download").path
    }
}

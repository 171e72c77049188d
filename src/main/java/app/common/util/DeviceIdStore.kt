/*
 * Produces a device identifier. It uses the phone's IMEI when the phone-state permission is
 * granted; otherwise it uses a random 15-character id kept in a file, so later calls return the
 * same value. getDeviceId2 drives the flow and getImei supplies the first choice. readCachedId and
 * saveCachedId share the single file chosen by getDeviceFile.
 */
package app.common.util

import android.Manifest
import android.content.Context
import android.os.Environment
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.UUID
import pub.devrel.easypermissions.EasyPermissions

/**
 * 设备ID存储,
 * 重新安装后不变化的
 */

object DeviceIdStore {
    /**
     * Relative folder, under external storage or the app's files directory, that holds the id
     * file.
     */
    const val devicesDir = "tencent/tbs/bamen/devices"
    const val fileName = ".DEVICES"

    /** The store itself, for callers that reach it as DeviceIdStore.instance. */
    val instance: DeviceIdStore
        get() = this

    fun getDeviceId2(context: Context): String {
        val sb = StringBuffer()
        try {
            sb.append(getImei(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An exception from getImei or an empty IMEI falls through to the cached id.
        return if (TextUtils.isEmpty(sb.toString()) || sb.isEmpty()) {
            val idFromFile = readCachedId(context)
            // A missing or unreadable file gives null and an empty file gives an empty string;
            // either one leads to a new id.
            if (idFromFile != null && "" != idFromFile) {
                idFromFile
            } else {
                val uuid = UUID.randomUUID().toString()
                val id = uuid.replace("-", "")
                // A UUID string without hyphens has 32 hex characters, so the new id is always its
                // first 15.
                val newId = if (id.length > 15) {
                    id.substring(0, 15)
                } else {
                    id
                }
                saveCachedId(newId, context)
                newId
            }
        } else {
            val deviceID = sb.toString()
            deviceID
        }
    }

    fun getImei(context: Context): String {
        var imei = ""
        if (EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            imei = telephonyManager.deviceId ?: ""
        }
        return imei
    }

    private fun getDeviceFile(context: Context): File {
        // When external storage is not mounted, the file goes to the app's private files
        // directory, so an id saved in one state is not found in the other.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val outFile = File(Environment.getExternalStorageDirectory(), devicesDir)
            if (!outFile.exists()) {
                outFile.mkdirs()
            }
            File(outFile, fileName)
        } else {
            val outFile = File(context.filesDir, devicesDir)
            if (!outFile.exists()) {
                outFile.mkdirs()
            }
            File(outFile, fileName)
        }
    }

    fun readCachedId(context: Context): String? {
        val file = getDeviceFile(context)

        try {
            val inputStream = FileInputStream(file)
            val input = InputStreamReader(inputStream, "UTF-8")
            val bufferedReader = BufferedReader(input)
            var ch: Int

            val sb = StringBuffer()
            try {
                while (bufferedReader.read().also { ch = it } > -1) {
                    sb.append(ch.toChar())
                }
            } finally {
                bufferedReader.close()
            }
            return sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Overwrites the file with id. A failure is only printed, so the next call without an IMEI
     * generates a different id.
     */
    fun saveCachedId(id: String?, context: Context) {
        val file = getDeviceFile(context)
        try {
            val outputStream = FileOutputStream(file)
            val outputStreamWrit = OutputStreamWriter(outputStream, "UTF-8")
            try {
                outputStreamWrit.write(id)
            } finally {
                outputStreamWrit.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

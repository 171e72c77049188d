/*
 * Collects device and network facts for an Android app: MAC addresses, local IP addresses, stored
 * and generated device IDs, build fields and the Android ID, plus helpers for the app-settings
 * screen and the status bar. Everything sits in a companion object, so callers use the class
 * without an instance. The MAC lookups are a chain of fallbacks chosen by API level: the
 * WifiManager connection info, the wlan0 and eth0 sysfs files, a shell cat, the NetworkInterface
 * list and busybox ifconfig output. Device IDs are cached through UserManager and PrefsCache, and
 * a generated ID may also be mirrored to a hidden file under the public Downloads directory. One
 * shared, lazily filled WifiManager field is read by getWifiManager and overwritten by
 * getWifiMacAddress.
 */
package com.torvenix.pellanix.basecommons.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.common.util.DeviceIdStore
import app.common.util.PrefsCache
import app.common.util.StatusBarConfig
import app.common.util.ToastUtils
import app.prefs.UserManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Enumeration
import java.util.Locale
import java.util.Random
import java.util.UUID

class SystemUtil {
    companion object {
        /**
         * Placeholder MAC. The lookups below treat it as "no real address": getMacAddress skips
         * it, and the fallback helpers return it when they find nothing.
         */
        const val DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00"
        /**
         * Directory under public Downloads that holds the mirrored device-ID file. It is built
         * once, when the companion object is first used.
         */
        private val appDir: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/bm"
        private val deviceIdFile: String = "$appDir/.jokeID"
        /**
         * Lazily cached manager shared by getWifiManager and getWifiMacAddress. getWifiMacAddress
         * overwrites it, with null when given a null context.
         */
        private var wifiManager: WifiManager? = null

        /**
         * Reads the wlan0 MAC by running cat in a child process and trimming the line. If that
         * yields an empty string, it reads eth0 from sysfs. If that read throws, it falls back to
         * getMacFromWlan0Interface.
         */
        private fun readWlan0MacByShell(): String {
            var mac = ""
            try {
                var readLine = ""
                val exec = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ")
                val lineNumberReader = LineNumberReader(InputStreamReader(exec.inputStream))
                try {
                    do {
                        readLine = lineNumberReader.readLine()
                    } while (readLine == null)
                } finally {
                    lineNumberReader.close()
                    exec.destroy()
                }
                // trim whitespace from both ends
                var start = 0
                var startFound = false
                var end = readLine.length - 1
                while (start <= end) {
                    val isWhitespace = readLine[if (!startFound) start else end].compareTo(' ') <= 0
                    if (!startFound) {
                        if (isWhitespace) {
                            start++
                        } else {
                            startFound = true
                        }
                    } else if (!isWhitespace) {
                        break
                    } else {
                        end--
                    }
                }
                mac = readLine.subSequence(start, end + 1).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                mac = ""
            }
            if ("" == mac) {
                return try {
                    val ethMac = readFileContent("/sys/class/net/eth0/address")
                    // A MAC is 17 characters; longer content (e.g. "00:11:22:33:44:55\n", 18
                    // chars) is uppercased and cut to 17. Shorter content is returned as read,
                    // without uppercasing.
                    if (!TextUtils.isEmpty(ethMac) && ethMac.length > 17) {
                        ethMac?.uppercase(Locale.getDefault())?.substring(0, 17)
                            ?: ethMac
                    } else {
                        ethMac
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    getMacFromWlan0Interface()
                }
            } else return mac
        }

        /**
         * Fills the shared field on first use. Later calls return the cached manager even if a
         * different context is passed.
         */
        private fun getWifiManager(context: Context): WifiManager? {
            if (wifiManager == null) {
                wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            }
            return wifiManager
        }

        /**
         * Returns the first non-loopback address whose text has no colon, which filters out IPv6
         * forms, or null if none is found. On SocketException it returns whatever was found before
         * the failure.
         */
        private fun findLocalInetAddress(): InetAddress? {
            var address: InetAddress? = null
            return try {
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                while (true) {
                    if (!networkInterfaces.hasMoreElements()) {
                        break
                    }
                    val inetAddresses = networkInterfaces.nextElement().inetAddresses
                    while (true) {
                        if (!inetAddresses.hasMoreElements()) {
                            break
                        }
                        address = inetAddresses.nextElement()
                        if (!address.isLoopbackAddress && address.hostAddress.indexOf(":") == -1) {
                            break
                        }
                        // Reset so that a rejected address is not reported once the inner loop
                        // ends.
                        address = null
                    }
                    if (address != null) {
                        break
                    }
                }
                address
            } catch (e: SocketException) {
                e.printStackTrace()
                address
            }
        }

        private fun getLocalIpv4(): String {
            try {
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val enumIpAddr = en.nextElement().getInetAddresses()
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement()
                        if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                            return inetAddress.getHostAddress()
                        }
                    }
                }
            } catch (ignored: SocketException) {
            }
            return "0.0.0.0"
        }

        /**
         * Parses busybox ifconfig. If no line contains "HWaddr", the concatenated output is
         * returned unchanged, or an empty string if the command failed.
         */
        private fun getMacFromBusybox(): String {
            var output = execCommandFilter("busybox ifconfig", "HWaddr") ?: ""
            if (output.length > 0 && output.contains("HWaddr")) {
                // text after "HWaddr", without the last character
                output = output.substring(
                    output.indexOf("HWaddr") + 6,
                    output.length - 1
                )
            }
            return output
        }

        /**
         * Returns the formatted hardware address of the first interface, in enumeration order,
         * that has one. This may be any interface, not necessarily wlan0. Returns null if
         * enumeration fails or no interface has an address.
         */
        private fun getMacFromInterfaces(): String? {
            var networkInterfaces: Enumeration<NetworkInterface>? = null
            try {
                networkInterfaces = NetworkInterface.getNetworkInterfaces()
            } catch (e: SocketException) {
                e.printStackTrace()
            }
            if (networkInterfaces == null) {
                return null
            }
            var mac: String? = null
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface? = networkInterfaces.nextElement()
                try {
                    mac = bytesToMacString(networkInterface?.hardwareAddress)
                    if (mac != null) {
                        break
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
            }
            return mac
        }

        /**
         * Reads only the first line of the wlan0 sysfs file. Returns null for an empty file and ""
         * if the read throws IOException.
         */
        private fun readWlan0MacFromFile(): String? {
            var mac: String? = null
            try {
                mac = BufferedReader(FileReader(File("/sys/class/net/wlan0/address"))).use { it.readLine() }
            } catch (e: IOException) {
                e.printStackTrace()
                mac = ""
            }
            return mac
        }

        /**
         * Returns the stored primary ID, or an empty string.
         */
        fun getStoredPrimaryId(): String {
            val deviceId = UserManager.instance.getPrimaryId()
            return deviceId ?: ""
        }

        /**
         * Returns Android device brand, e.g. google/samsung. You can find it in  "Build.BRAND".
         */
        fun getBrand(): String {
            return Build.BRAND
        }

        /**
         * Fetches the device ID and caches it; returns an empty string if it is missing or shorter than 14 characters.
         */
        @SuppressLint("MissingPermission")
        @Synchronized
        fun fetchDeviceId(context: Context?): String {
            var deviceId: String? = null
            if (context != null) {
                deviceId = DeviceIdStore.instance.getDeviceId2(context)
            }
            if (TextUtils.isEmpty(deviceId) || "null" == deviceId || (deviceId?.length ?: 0) < 14)
                return ""
            // Only a value that passed the checks above is written to the cache read by
            // getCachedDeviceId.
            UserManager.instance.setDeviceId(deviceId)
            return deviceId ?: ""
        }

        /** The device id that requests send as "imei" (see fetchDeviceId). */
        fun getImei(context: Context?): String = fetchDeviceId(context)

        /**
         * Returns Android device model, e.g. Nexus 4. You can find it in  "Build.MODEL"
         */
        fun getModel(): String {
            return Build.MODEL
        }

        /**
         * Returns Android OS version, e.g. 4.2.2. You can find it in  "Build.VERSION.RELEASE"
         */
        fun getOsVersion(): String {
            return Build.VERSION.RELEASE
        }

        /**
         * Returns the stored secondary ID, or an empty string.
         */
        fun getStoredSecondaryId(): String {
            val deviceId = UserManager.instance.getSecondaryId()
            return deviceId ?: ""
        }

        /**
         * Returns the stored tertiary ID, or an empty string.
         */
        fun getStoredTertiaryId(): String {
            val deviceId = UserManager.instance.getTertiaryId()
            return deviceId ?: ""
        }

        private fun intToIp(ip: Int): String {
            return (ip and 255).toString() + "." + (ip shr 8 and 255) + "." + (ip shr 16 and 255) + "." + (ip shr 24 and 255)
        }

        /**
         * Reads the whole file in 1024-char chunks. On a missing file or read error it returns
         * whatever was read so far, which is "" if nothing was read.
         */
        private fun readFileToString(path: String): String {
            val stringBuffer = StringBuffer(1000)
            try {
                val bufferedReader = BufferedReader(FileReader(path))
                val chars = CharArray(1024)
                while (true) {
                    val read = bufferedReader.read(chars)
                    if (read != -1) {
                        stringBuffer.append(String(chars, 0, read))
                    } else {
                        bufferedReader.close()
                        return stringBuffer.toString()
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return stringBuffer.toString()
        }

        /**
         * Picks the lookup by the active network's legacy type: 0 is mobile (interface scan), 1 is
         * Wi-Fi (WifiManager's packed int) and 9 is ethernet (getLocalIpv4). Returns null when
         * there is no connected network, for any other type, or when the mobile scan finds no IPv4
         * address.
         */
        fun getLocalIpAddress(context: Context): String? {
            val activeNetworkInfo =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                return null
            }
            when (activeNetworkInfo.type) {
                0 -> {
                    try {
                        val en = NetworkInterface.getNetworkInterfaces()
                        while (en.hasMoreElements()) {
                            val enumIpAddr =
                                en.nextElement().inetAddresses
                            while (enumIpAddr.hasMoreElements()) {
                                val address = enumIpAddr.nextElement()
                                if (!address.isLoopbackAddress && address is Inet4Address) {
                                    return address.hostAddress
                                }
                            }
                        }
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    }
                }

                1 -> {
                    return intToIp(
                        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
                            .connectionInfo.ipAddress
                    )
                }

                9 -> {
                    return getLocalIpv4()
                }
            }
            return null
        }

        /**
         * Chooses a MAC source by API level. Below 23 it uses the WifiManager connection info. At
         * 23 it reads the wlan0 sysfs file. From 24 on it tries the interface list and then
         * busybox. The result is uppercased, and "" is returned when the source gives null or the
         * placeholder MAC.
         */
        fun getMacAddress(context: Context?): String {
            var macAddress = ""
            if (Build.VERSION.SDK_INT < 23) {
                var connectionMac = getConnectionMac(context)
                if (connectionMac != null && !connectionMac.equals(
                        DEFAULT_MAC_ADDRESS,
                        ignoreCase = true
                    )
                ) {
                    macAddress = connectionMac.uppercase(Locale.getDefault())
                }
            } else if (Build.VERSION.SDK_INT in 23..23) {
                var fileMac = readWlan0MacFromFile()
                if (fileMac != null && !fileMac.equals(
                        DEFAULT_MAC_ADDRESS,
                        ignoreCase = true
                    )
                ) {
                    val upperCase = fileMac.uppercase(Locale.getDefault())
                    macAddress = upperCase
                }
            } else if (Build.VERSION.SDK_INT >= 24) {
                if (!TextUtils.isEmpty(null)) {
                    val upperCase = "".uppercase(Locale.getDefault())
                    macAddress = upperCase
                } else if (!TextUtils.isEmpty(getMacFromInterfaces())) {
                    var macFromInterfaces = getMacFromInterfaces()
                    val upperCase = (macFromInterfaces
                        ?: "").uppercase(Locale.getDefault())
                    macAddress = upperCase
                } else macAddress = getMacFromBusybox().uppercase(Locale.getDefault())
            }
            return macAddress
        }

        /**
         * From API 23 (M) on, it takes the shell and sysfs path and the WifiManager is only
         * stored, not read. Below 23 it asks the WifiManager, which gives the placeholder when the
         * manager is null.
         */
        fun getWifiMacAddress(context: Context?): String? {
            wifiManager = if (context != null) {
                getWifiManager(context)
            } else {
                null
            }
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                readWlan0MacByShell()
            } else {
                getMacFromWifiManager(wifiManager)
            }

        }

        /**
         * Runs on GlobalScope, so the work is not tied to any lifecycle and the call returns
         * before the ID is stored. Unlike fetchDeviceId, no length or "null" check is applied
         * before caching.
         */
        fun saveDeviceInfo(context: Context) {
            GlobalScope.launch {
                val deviceId = DeviceIdStore.instance.getDeviceId2(context)
                UserManager.instance.setDeviceId(deviceId)
            }
        }

        @SuppressLint("HardwareIds")
        fun getAndroidId(context: Context): String? {
            var androidId: String? = ""
            try {
                androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                if (androidId == null || androidId.length < 16) {
                    androidId = "0"
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            return androidId
        }

        /**
         * Opens this app's system details page. If startActivity throws, a toast is shown instead.
         */
        fun openAppSettings(context: Context) {
            try {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.parse("package:" + context.packageName)
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showToast(context, "进入设置页面失败，请手动设置")
            }
        }

        /**
         * Formats wlan0's hardware address as uppercase colon-separated hex. Each byte is printed
         * unsigned, e.g. byte -1 becomes "FF". Returns "" when wlan0 has no hardware address, and
         * the placeholder MAC when there is no wlan0 or the scan throws.
         */
        private fun getMacFromWlan0Interface(): String {
            try {
                val all: List<NetworkInterface?> =
                    Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    if (!nif!!.name.equals("wlan0", ignoreCase = true)) continue
                    val macBytes = nif.hardwareAddress ?: return ""

                    val res1 = StringBuilder()
                    for (b in macBytes) {
                        res1.append(String.format("%02X:", b))
                    }

                    if (res1.isNotEmpty()) {
                        // Removes the trailing colon left by the "%02X:" pattern.
                        res1.deleteCharAt(res1.length - 1)
                    }
                    return res1.toString()
                }
            } catch (ex: Exception) {
                Log.e("mac", "get android version 7.0 mac error:" + ex.message)
            }
            return DEFAULT_MAC_ADDRESS
        }

        /**
         * Starts from the placeholder MAC and keeps it for a null manager or an empty address. An
         * exception is logged and the current value is returned.
         */
        private fun getMacFromWifiManager(wifiManager: WifiManager?): String {
            var macAddress = DEFAULT_MAC_ADDRESS
            if (wifiManager != null) {
                try {
                    val connectionInfo: WifiInfo = wifiManager.connectionInfo
                    macAddress = connectionInfo.macAddress ?: ""
                    if (TextUtils.isEmpty(macAddress)) {
                        macAddress = DEFAULT_MAC_ADDRESS
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return macAddress
        }

        /**
         * Returns the value last cached by fetchDeviceId or saveDeviceInfo, or "" if none.
         */
        fun getCachedDeviceId(): String {
            return if (!TextUtils.isEmpty(UserManager.instance.getDeviceId())) {
                UserManager.instance.getDeviceId()
            } else ""
        }

        /**
         * Returns null for a null context or when the connection info cannot be read. Otherwise
         * returns the WifiInfo MAC uppercased with the English locale, which may itself be the
         * placeholder.
         */
        private fun getConnectionMac(context: Context?): String? {
            if (context == null) {
                return null
            }
            val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            var info: WifiInfo? = null
            try {
                info = manager.connectionInfo
            } catch (ignored: Exception) {
            }
            if (info == null) {
                return null
            }
            var mac = info.macAddress
            if (!TextUtils.isEmpty(mac)) {
                mac = mac.uppercase(Locale.ENGLISH)
            }
            return mac
        }

        /**
         * Read file content to string.
         */
        @Throws(Exception::class)
        fun readFileContent(filePath: String?): String {
            val file = File(filePath)
            var defaultDeviceId = ""
            if (file.exists()) {
                val reader = FileReader(filePath)
                defaultDeviceId = readAll(reader)
                reader.close()
            }
            return defaultDeviceId
        }

        /**
         * Returns a persistent device ID. With both storage permissions granted, the hidden file
         * wins over the "id_key" preference. Without them, only the preference is used. When
         * neither holds a value, a new ID is generated and saved to the preference and, with
         * permission, to the file.
         */
        fun generateDeviceId(context: Context): String {
            val hasStoragePermission = context.packageManager.checkPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                context.packageName
            ) == PackageManager.PERMISSION_GRANTED
                    && context.packageManager.checkPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                context.packageName
            ) == PackageManager.PERMISSION_GRANTED
            // An ID read from the file is returned as is; it is not copied into the preference.
            var deviceId = if (hasStoragePermission) {
                if (File(deviceIdFile).exists()) {
                    PrefsCache.instance.readFromFile(deviceIdFile)
                } else {
                    PrefsCache.getValue("id_key")
                }
            } else {
                PrefsCache.getValue("id_key")
            }
            if (TextUtils.isEmpty(deviceId)) {
                //生成唯一ID
                val random = Random()
                // Leading digit in 1..8.
                val randNum: Int = random.nextInt(8) + 1
                println(randNum)
                val uuid = UUID.randomUUID().toString()
                var hashCodeV = uuid.hashCode()
                if (hashCodeV < 0) hashCodeV = -hashCodeV
                // The absolute UUID hash, zero-padded to 15 digits, follows the leading digit,
                // e.g. leading digit 3 and hash 123456789 give "3000000123456789" (16 digits).
                val num = String.format("%015d", hashCodeV)
                deviceId = "$randNum$num"
                if (hasStoragePermission) {
                    val file = File(appDir)
                    // The directory may not exist yet, so it is created before the file is
                    // written.
                    if (!file.exists()) file.mkdirs()
                    PrefsCache.instance.writeToFile(deviceId, deviceIdFile)
                }
                PrefsCache.instance.saveKey("id_key", deviceId)
            } else if (hasStoragePermission) {
                val file = File(appDir)
                if (!file.exists()) file.mkdirs()
                val file1 = File(deviceIdFile)
                if (!file1.exists()) {
                    PrefsCache.instance.writeToFile(deviceId, deviceIdFile)
                }
            }
            return deviceId
        }

        /**
         * Reads all the content from the Reader.
         */
        @Throws(Exception::class)
        fun readAll(rd: Reader): String {
            val sb = StringBuilder()
            var cnt: Int
            val buf = CharArray(4096)
            cnt = rd.read(buf)
            while (cnt >= 0) {
                sb.append(buf, 0, cnt)
                cnt = rd.read(buf)
            }
            return sb.toString()
        }

        /**
         * Returns null for a missing or empty address, so getMacFromInterfaces moves on to the
         * next interface. Otherwise returns uppercase hex pairs joined by colons, e.g.
         * "0A:1B:2C:3D:4E:5F".
         */
        private fun bytesToMacString(hardwareAddress: ByteArray?): String? {
            if (hardwareAddress == null || hardwareAddress.isEmpty()) return null
            val stringBuilder = StringBuilder()
            for (b in hardwareAddress) {
                stringBuilder.append(String.format("%02X:", b))
            }
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.deleteCharAt(stringBuilder.length - 1)
            }
            return stringBuilder.toString()
        }

        /**
         * Runs [cmd] and returns the first output line containing [filter],
         * or everything read before the output ended.
         */
        private fun execCommandFilter(cmd: String, filter: String): String? {
            // Non-matching lines are appended with no separator, so the fallback result is all
            // earlier lines run together. If the process fails to start, "" is returned.
            var result: String? = ""
            var line: String?
            try {
                val p = Runtime.getRuntime().exec(cmd)
                val input = BufferedReader(InputStreamReader(p.inputStream))
                try {
                    while (run {
                            line = input.readLine()
                            line
                        } != null) {
                        if (line!!.contains(filter)) {
                            result = line
                            break
                        }
                        result += line
                    }
                } finally {
                    // Closes the reader and kills the process even when a match ends the loop
                    // early.
                    input.close()
                    p.destroy()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * 修改状态栏模式
         *
         * @param activity  需要设置的activity
         * @param dark_content  是否设置状态栏半透明（FLAG_TRANSLUCENT_STATUS），同时决定内容视图是否不适配系统窗口
         * @param useBgColor  是否把状态栏上的元素设为深色（API 23 及以上）
         */
        fun setStatusBarMode(
            activity: Activity,
            dark_content: Boolean,
            useBgColor: Boolean
        ) {
            var stateBarMode = 0
            if (Build.VERSION.SDK_INT >= 23 && useBgColor) {
                stateBarMode = stateBarMode or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            activity.window.decorView.systemUiVisibility = stateBarMode
            // On API 19 and 20 the translucent flag and the first content child's
            // fitsSystemWindows are always set to match dark_content.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                if (dark_content) {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                } else {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
                val mContentView = activity.window.findViewById<ViewGroup>(android.R.id.content)
                val mChildView = mContentView.getChildAt(0)
                if (mChildView != null) {
                    mChildView.fitsSystemWindows = !dark_content
                }
            }
            // From API 19 on, the same flag and fitsSystemWindows handling is applied again, but
            // only when StatusBarConfig reports a translucent bar. On 19 and 20 this repeats the
            // step above.
            if (Build.VERSION.SDK_INT >= 19) {
                val statusBarConfig = StatusBarConfig.current()
                if (null != statusBarConfig && statusBarConfig!!.isTranslucent) {
                    if (dark_content) {
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    } else {
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    }
                    val mContentView = activity.window.findViewById<ViewGroup>(android.R.id.content)
                    val mChildView = mContentView.getChildAt(0)
                    if (mChildView != null) {
                        mChildView.fitsSystemWindows = !dark_content
                    }
                }
            }
        }

    }
}

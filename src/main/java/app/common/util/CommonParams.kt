/*
 * Builds the request parameter map from the signed-in user, the device id and AppInfoUtils2's
 * package, channel and version values. The map is new on each call, so a caller may change it
 * freely. Every map comes from publicMap. Some methods then put a given user's id and token, or
 * extra pairs, over it. The map is one HashMap<String, Any> handed back under whatever value type
 * the caller declares. Every value publicMap stores is a String, so reading values as String holds
 * unless a caller puts other values in. The @JvmName pairs give both the Any form and the String
 * form of build, getParams and getPublicParams.
 */
package app.common.util

import android.content.Context
import app.prefs.UserManager

/**
 * The parameters every request of the app sends (user, token, device, channel, version), as a
 * new map each call. The callers ask for them under many names; the companion holds them all,
 * and instance, INSTANCE, helper and params are the companion itself. The values are texts;
 * the maps that callers fill with other values too are typed HashMap<String, Any>.
 */
class CommonParams private constructor() {

    /**
     * The four fields and getInstance all return this companion, so instance.x(), INSTANCE.x(),
     * helper.x(), params.x() and the static call reach the same method.
     */
    companion object {
        @JvmField
        val instance: Companion = this

        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val helper: Companion = this

        @JvmField
        val params: Companion = this

        @JvmStatic
        fun getInstance(): Companion = this

        /** The common parameters of a request (all values are texts). */
        @Suppress("UNCHECKED_CAST")
        private fun <V> publicMap(context: Context?): HashMap<String, V> {
            // Read on each call, so a sign-in or sign-out shows in the next map.
            val user = UserManager.getInstance()
            // Built as Any and cast unchecked to the caller's V at the end. Nothing checks it, so
            // a wrong V fails only where a value is read as that type.
            val map = HashMap<String, Any>()
            // A null context falls back to the application context for the package and version
            // reads.
            val ctx = context ?: com.torvenix.pellanix.basecommons.base.BaseApplication.getAppContext()
            // userId is the text of the manager's id; a null token becomes empty text.
            map["userId"] = user.userId.toString()
            map["token"] = user.token ?: ""
            // The same device id goes under both deviceId and imei.
            map["deviceId"] = UserManager.getDeviceId() ?: ""
            map["imei"] = UserManager.getDeviceId() ?: ""
            map["packageName"] = AppInfoUtils2.getPackageName(ctx)
            map["channel"] = AppInfoUtils2.getChannel(ctx)
            // channel_number and channelNumber hold the same text as channel, because
            // getChannelNumber returns the channel.
            map["channel_number"] = AppInfoUtils2.getChannelNumber(ctx)
            map["channelNumber"] = AppInfoUtils2.getChannelNumber(ctx)
            // Version code as text, e.g. "312"; versionName is empty text when it can't be read.
            map["versionNumber"] = AppInfoUtils2.getVersionCode(ctx).toString()
            map["versionName"] = AppInfoUtils2.getVersionName(ctx)
            // Channel and code joined, e.g. "official_312".
            map["statisticsNo"] = AppInfoUtils2.getStatisticsNo(ctx)
            map["terminal"] = "android"
            return map as HashMap<String, V>
        }

        /** The common parameters with those of the given user (its id and token). */
        @JvmStatic
        fun buildUserParams(context: Context?, user: UserManager?): HashMap<String, String> {
            // A non-null user's id and token replace the signed-in user's; a null user keeps the
            // signed-in values.
            val map = publicMap<String>(context)
            if (user != null) {
                @Suppress("UNCHECKED_CAST")
                (map as HashMap<String, Any>).apply {
                    put("userId", user.userId.toString())
                    put("token", user.token ?: "")
                }
            }
            return map
        }

        /** The user's parameters with the given "key=value" pairs added. */
        @JvmStatic
        fun buildParams(context: Context?, user: UserManager?, vararg pairs: String): HashMap<String, String> {
            val map = buildUserParams(context, user)
            // Splits at the first '=': "page=2" gives page to "2", and "a=b=c" gives a to "b=c". A
            // pair with no '=' or starting with '=' is dropped. A key already present, even
            // userId, is overwritten.
            for (pair in pairs) {
                val i = pair.indexOf('=')
                if (i > 0) map[pair.substring(0, i)] = pair.substring(i + 1)
            }
            return map
        }

        /**
         * Unlike the one-argument getPublicParams, this overload puts the given user's id and
         * token in.
         */
        @JvmStatic
        fun getPublicParams(context: Context?, user: UserManager?): HashMap<String, String> = buildUserParams(context, user)

        @JvmStatic
        fun map(context: Context?, user: UserManager?): HashMap<String, String> = buildUserParams(context, user)

        /** The given parameters with the common ones added (a given key keeps its value). */
        @JvmStatic
        fun <V> addCommonParams(params: Map<String, V>?): HashMap<String, V> {
            // Common keys go in first and the given map after, so a caller's "token" replaces the
            // common one; null params give only the common keys.
            val map = publicMap<V>(null)
            if (params != null) map.putAll(params)
            return map
        }

        @JvmStatic
        fun actionParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun authParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun baseParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun basicParams(context: Context?): HashMap<String, String> = publicMap(context)

        /**
         * Kotlin callers get the Any map as build and the String map as buildText. Java callers
         * get the Any map as buildMap and the String map as build.
         */
        @JvmStatic
        @JvmName("buildMap")
        fun build(context: Context?): HashMap<String, Any> = publicMap(context)

        /** build for the Java callers, whose maps hold texts. */
        @JvmStatic
        @JvmName("build")
        fun buildText(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun buildCommonParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun buildLoginParams(context: Context?): HashMap<String, String> = publicMap(context)

        /**
         * Takes only a context, unlike the vararg buildParams, and gives the common map with no
         * user or pairs added.
         */
        @JvmStatic
        fun buildParams(context: Context?): HashMap<String, Any> = publicMap(context)

        @JvmStatic
        fun buildPasswordParams(context: Context?): HashMap<String, Any> = publicMap(context)

        @JvmStatic
        fun buildStringParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun commonParams(context: Context?): HashMap<String, Any> = publicMap(context)

        @JvmStatic
        fun create(context: Context?): HashMap<String, Any> = publicMap(context)

        @JvmStatic
        fun createParams(context: Context?): HashMap<String, Any> = publicMap(context)

        @JvmStatic
        fun getBaseParams(context: Context?): HashMap<String, String> = publicMap(context)

        /** The base params with the given user's id and token. */
        @JvmStatic
        fun getBaseParams(context: Context?, user: UserManager): HashMap<String, String> =
            getBaseParams(context).apply {
                // Puts the given user's id and token over the signed-in user's, as buildUserParams
                // does for a non-null user.
                put("userId", user.userId.toString())
                put("token", user.token ?: "")
            }

        @JvmStatic
        fun getCommonMap(context: Context?): HashMap<String, Any> = publicMap(context)

        @JvmStatic
        fun getCommonParams(context: Context?): HashMap<String, String> = publicMap(context)

        /**
         * Declared with nullable values, though every value publicMap stores is non-null text.
         */
        @JvmStatic
        fun getCommonParamsMap(context: Context?): HashMap<String, Any?> = publicMap(context)

        @JvmStatic
        fun getExtendedParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun getExtraParams(context: Context?): HashMap<String, Any> = publicMap(context)

        @JvmStatic
        fun getHashMaps(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun getObjectParams(context: Context?): HashMap<String, Any> = publicMap(context)

        @JvmStatic
        fun getParam(context: Context?): HashMap<String, String> = publicMap(context)

        /**
         * Kotlin callers see getParams for the Any map, Java callers see getParamsMap; the String
         * form takes the JVM name getParams.
         */
        @JvmStatic
        @JvmName("getParamsMap")
        fun getParams(context: Context?): HashMap<String, Any> = publicMap(context)

        /** getParams for the Java callers, whose maps hold texts. */
        @JvmStatic
        @JvmName("getParams")
        fun getParamsText(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun getParamsMapNew(context: Context?): HashMap<String, String> = publicMap(context)

        /**
         * Kotlin callers see getPublicParams for the Any map, Java callers see getPublicParamsMap;
         * the String form takes the JVM name getPublicParams.
         */
        @JvmStatic
        @JvmName("getPublicParamsMap")
        fun getPublicParams(context: Context?): HashMap<String, Any> = publicMap(context)

        /** getPublicParams for the Java callers, whose maps hold texts. */
        @JvmStatic
        @JvmName("getPublicParams")
        fun getPublicParamsText(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun getRequestParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun getStringParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun listParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun mergeParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun objectParams(context: Context?): HashMap<String, Any?> = publicMap(context)

        @JvmStatic
        fun params(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun publicParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun queryParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun speechParams(context: Context?): HashMap<String, String> = publicMap(context)

        @JvmStatic
        fun stringParams(context: Context?): HashMap<String, String?> = publicMap(context)

        /**
         * Returns the same common map as getCommonMap.
         */
        @JvmStatic
        fun getCommonParamsMD5(context: Context?): HashMap<String, Any> = publicMap(context)

    }
}

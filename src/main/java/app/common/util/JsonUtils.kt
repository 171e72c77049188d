package app.common.util

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

/**
 * 对象-json转换,做个异常处理需要.
 */

class JsonUtils {
    companion object {
        /**
         * One Gson instance is shared by every method here.
         */
        @get:JvmName("gsonValue")
        @set:JvmName("setGsonValue")
        var gson: Gson = Gson()

        /** The companion itself, for callers that reach it through a holder. */
        val helper: Companion
            get() = this

        @JvmStatic
        fun getGson(): Gson = gson

        @JvmStatic
        fun toJson(obj: Any?): String = gson.toJson(obj)

        /** The object of the class in content, or null when it does not parse. */
        @JvmStatic
        fun <T> fromJson(content: String?, type: Class<T>): T? = try {
            gson.fromJson(content, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        /** The object of type T in content (an exception when it does not parse). */
        inline fun <reified T> fromJsonObject(content: String?): T? = gson.fromJson(content, T::class.java)

        /** The value in content as the type the caller expects (a map, a list). */
        inline fun <reified T> fromJson(content: String?): T =
            gson.fromJson<T>(content, object : TypeToken<T>() {}.type)

        @JvmStatic
        inline fun <reified T : Any> fromJsonList(content: String?): List<T>? {
            try {
                // Any exception during parsing is logged and turned into a null result.
                val listType: Type = object : TypeToken<List<T>?>() {}.getType()
                return gson.fromJson<List<T>>(content, listType)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        inline fun <reified T : Any> fromJsonMap(content: String?): Map<String, T>? {
            try {
                val type: Type = object : TypeToken<Map<String?, T>?>() {}.type
                return gson.fromJson<Map<String, T>>(content, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        inline fun <reified T : Any> fromJson2(content: String?): T? {
            try {
                val type: Type = object : TypeToken<T>() {}.type
                return gson.fromJson<T>(content, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        inline fun <reified T : Any> fromJson3(content: JsonObject): T? {
            try {
                val type: Type = object : TypeToken<T>() {}.type
                return gson.fromJson<T>(content, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }


        /**
         * Unlike the parsers, this does not catch exceptions, so they reach the caller.
         */
        fun toJson2(obj: Any?): String {
            return gson.toJson(obj)
        }
    }

}

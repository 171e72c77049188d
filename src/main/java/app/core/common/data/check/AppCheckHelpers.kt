/*
 * Routes many named checks to one emptiness test: each calls empty and returns its answer as is or
 * negated, and most carry a Kotlin contract so that, in Kotlin, the branch proving the value is
 * present gets a smart cast to non-null. Two further checks read a server switch entity instead of
 * testing emptiness.
 */
package app.core.common.data.check

import android.os.Bundle
import com.torvenix.pellanix.basecommons.bean.CommonSwitchEntity
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Checks whether a value holds anything: null, an empty text, collection, map, array or bundle,
 * and the number 0 count as empty. The first group answers true for an empty value, the second
 * true for a value that holds something. INSTANCE, instance, checker, packageChecker and
 * AppPackageChecker are the companion itself.
 */
@OptIn(ExperimentalContracts::class)
class AppCheckHelpers private constructor() {

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val checker: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmField
        val packageChecker: Companion = this

        @JvmField
        val AppPackageChecker: Companion = this

        /** Whether value is null or holds nothing. */
        @JvmStatic
        fun empty(value: Any?): Boolean = when (value) {
            // Cases are tried in order; any type not listed, such as a Boolean or a bean, is never
            // empty once non-null. For numbers, 0, 0L, 0.0f and -0.0 count as empty, while NaN
            // does not, since NaN never equals 0.0.
            null -> true
            is CharSequence -> value.isEmpty()
            is Collection<*> -> value.isEmpty()
            is Map<*, *> -> value.isEmpty()
            is Array<*> -> value.isEmpty()
            is Bundle -> value.isEmpty
            is Number -> value.toDouble() == 0.0
            else -> false
        }

        @JvmStatic
        fun isEmpty(value: Any?): Boolean {
            // When this returns false, Kotlin treats value as non-null afterwards, so if
            // (!isEmpty(s)) s.length compiles without a null check; Java callers get no such
            // effect.
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun isNull(value: Any?): Boolean {
            // Same answer as isEmpty: true also for a non-null value that holds nothing, such as
            // "" or an empty list.
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun isValid(value: Any?): Boolean {
            // Returns true when value is empty, exactly like isEmpty, so a value that holds
            // something gives false.
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun isBlocked(value: Any?): Boolean {
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun isInvalid(value: Any?): Boolean {
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun isInvalidVideo(value: Any?): Boolean {
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun isInterceptedPlay(value: Any?): Boolean {
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun isEmptyInfo(value: Any?): Boolean {
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun isEmptyList(value: Any?): Boolean {
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun isFailed(value: Any?): Boolean {
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun checkGameRunningEnvironment(value: Any?): Boolean {
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun isNotEmpty(value: Any?): Boolean {
            // Negation of empty; a true result lets Kotlin treat value as non-null, so if
            // (isNotEmpty(list)) list.size needs no null check.
            contract { returns(true) implies (value != null) }
            return !empty(value)
        }

        @JvmStatic
        fun isNotNull(value: Any?): Boolean {
            contract { returns(true) implies (value != null) }
            return !empty(value)
        }

        @JvmStatic
        fun isPresent(value: Any?): Boolean {
            contract { returns(true) implies (value != null) }
            return !empty(value)
        }

        @JvmStatic
        fun isAvailable(value: Any?): Boolean {
            contract { returns(true) implies (value != null) }
            return !empty(value)
        }

        @JvmStatic
        fun hasData(value: Any?): Boolean {
            contract { returns(true) implies (value != null) }
            return !empty(value)
        }

        @JvmStatic
        fun hasValidSubTab(value: Any?): Boolean {
            contract { returns(true) implies (value != null) }
            return !empty(value)
        }

        /** True when value is empty: its caller (the VIP center) shows the error page then. */
        @JvmStatic
        fun check(value: Any?): Boolean = empty(value)

        @JvmStatic
        fun checkAppPackage(value: Any?): Boolean {
            // Answers true for any non-empty value, like isNotEmpty; it reads nothing beyond value
            // itself.
            contract { returns(true) implies (value != null) }
            return !empty(value)
        }

        @JvmStatic
        fun checkAppPackageH5(value: Any?): Boolean {
            contract { returns(true) implies (value != null) }
            return !empty(value)
        }

        @JvmStatic
        fun checkNewAppSubscription(value: Any?): Boolean {
            contract { returns(true) implies (value != null) }
            return !empty(value)
        }

        @JvmStatic
        fun isInvalidBean(value: Any?): Boolean {
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun shouldIntercept(value: Any?): Boolean {
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun isModApp(value: Any?): Boolean {
            contract { returns(true) implies (value != null) }
            return !empty(value)
        }

        /** Whether an entry's app is missing: 猜你喜欢 takes the icon and name from it when not. */
        @JvmStatic
        fun isValidApp(value: Any?): Boolean {
            // Returns true when the entry is null or empty, the same test as isEmpty.
            contract { returns(false) implies (value != null) }
            return empty(value)
        }

        @JvmStatic
        fun hasContent(value: Any?): Boolean {
            contract { returns(true) implies (value != null) }
            return !empty(value)
        }

        @JvmStatic
        fun isSwitchOn(config: CommonSwitchEntity?): Boolean {
            contract { returns(true) implies (config != null) }
            // Only the exact, case-sensitive text "on" counts: a switchX of "ON", "1" or null
            // gives false.
            return config != null && "on" == config.switchX
        }

        /** Whether a server switch is missing or "off". */
        @JvmStatic
        fun isSwitchOff(config: CommonSwitchEntity?): Boolean {
            contract { returns(false) implies (config != null) }
            // Not the opposite of isSwitchOn: a switch whose switchX is "ON" or null is neither on
            // nor off, so both checks answer false for it.
            return config == null || "off" == config.switchX
        }
    }
}

/*
 * Receives the config from ReturningBeansFetchJob's flow and writes one PrefsCache string key, so
 * later readers see either the decoded text or null.
 */
package com.torvenix.pellanix.vm

import app.common.util.PrefsCache
import app.base.common.utils.check.ObjectUtils
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import kotlinx.coroutines.flow.FlowCollector
import java.net.URLDecoder

// Stores the URL-decoded config value, or null when it is missing or cannot be decoded.
internal class ReturningConfigCollector : FlowCollector<CommonSingleConfig?> {
    override suspend fun emit(value: CommonSingleConfig?) {
        if (!ObjectUtils.isEmpty(value)) {
            try {
                // For example, "a%20b+c" decodes to "a b c"; a malformed escape such as "%zz", or
                // a null value, throws and lands in the catch.
                val decoded = URLDecoder.decode(value?.value, "UTF-8")
                PrefsCache.instance.putString("account_transaction_return_bmd", decoded)
            } catch (e: Exception) {
                PrefsCache.instance.putString("account_transaction_return_bmd", null)
            }
        } else {
            PrefsCache.instance.putString("account_transaction_return_bmd", null)
        }
    }
}

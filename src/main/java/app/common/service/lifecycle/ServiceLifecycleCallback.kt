package app.common.service.lifecycle

import android.app.Service

/**
 * Told when the service that a view model works for is destroyed.
 */
interface ServiceLifecycleCallback {
    fun onServiceDestroy(service: Service) {}
}

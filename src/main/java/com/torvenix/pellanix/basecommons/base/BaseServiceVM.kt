package com.torvenix.pellanix.basecommons.base

import app.common.service.lifecycle.ServiceLifecycleCallback

/**
 * Base for view models that LifecycleService notifies through onServiceDestroy.
 */
abstract class BaseServiceVM: BaseViewModel(), ServiceLifecycleCallback {
}

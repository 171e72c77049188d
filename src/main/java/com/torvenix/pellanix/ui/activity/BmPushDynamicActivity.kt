package com.torvenix.pellanix.ui.activity

import android.app.Activity

/**
 * The activity that SdkInitializer registers with the push SDK, which opens it and drives it
 * itself: it has no content of its own.
 */
class BmPushDynamicActivity : Activity()

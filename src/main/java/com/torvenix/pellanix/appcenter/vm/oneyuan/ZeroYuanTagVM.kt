package com.torvenix.pellanix.appcenter.vm.oneyuan

/**
 * The zero-yuan tag page's model: the zone's model already pages the apps of a dataId and takes
 * vouchers, so the tag page uses that one class.
 */
typealias ZeroYuanTagVM = ZeroYuanZoneVM

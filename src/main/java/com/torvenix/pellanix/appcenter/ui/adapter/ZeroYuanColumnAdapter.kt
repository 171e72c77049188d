package com.torvenix.pellanix.appcenter.ui.adapter

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

/** The games of a zero-yuan column: the common app row with its download button. */
class ZeroYuanColumnAdapter(data: MutableList<AppInfoEntity>?) : AppCommonAdapter(data)

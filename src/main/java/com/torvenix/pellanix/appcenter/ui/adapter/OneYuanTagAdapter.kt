package com.torvenix.pellanix.appcenter.ui.adapter

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

/** The games of a one-yuan tag: the common app row with its download button. */
class OneYuanTagAdapter(data: MutableList<AppInfoEntity>?) : AppCommonAdapter(data)

package com.torvenix.pellanix.appcenter.widget.custommagicIndicator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/** The app-detail screens' tab title: its colour blends between normal and selected while the pager scrolls. */
class BmAppDetailTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context)

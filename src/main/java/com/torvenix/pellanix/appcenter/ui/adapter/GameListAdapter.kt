package com.torvenix.pellanix.appcenter.ui.adapter

/** The game list of the play-online pages: the common app rows with their download buttons. */
typealias GameListAdapter = AppCommonAdapter

package com.torvenix.pellanix.mvp.ui.adapter.messageCenter

/** The rows of the notice list (message type 2): the message rows of [BmMessageAdapter]. */
class NoticeAdapter : BmMessageAdapter(2)

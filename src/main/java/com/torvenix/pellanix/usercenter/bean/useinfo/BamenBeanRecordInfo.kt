package com.torvenix.pellanix.usercenter.bean.useinfo

/** One page of the user's bean records. */
class BamenBeanRecordInfo

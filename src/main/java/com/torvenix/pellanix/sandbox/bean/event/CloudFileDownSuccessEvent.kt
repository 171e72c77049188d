package com.torvenix.pellanix.sandbox.bean.event

/*
* 云存档下载成功事件
*/
class CloudFileDownSuccessEvent(val filePath:String)

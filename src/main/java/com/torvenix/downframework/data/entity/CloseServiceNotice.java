package com.torvenix.downframework.data.entity;

/**
 * Posted (sticky) when no download is running any more: the download service stops itself.
 */
public class CloseServiceNotice {
}

package com.torvenix.pellanix.forum.bean;

/**
 * Posted on the event bus when the user's own details (name, avatar, phone) changed, so that the
 * screens that show them load them again.
 */
public class UpdateInfo {
}

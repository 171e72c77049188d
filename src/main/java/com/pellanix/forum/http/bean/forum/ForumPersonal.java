package com.pellanix.forum.http.bean.forum;

/**
 * The personal centre's answer: the user's forum profile (see ForumPersonalInfo).
 */
public class ForumPersonal extends ForumPersonalInfo {
}

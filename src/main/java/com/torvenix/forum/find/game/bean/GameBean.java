package com.torvenix.forum.find.game.bean;

import com.torvenix.forum.find.concerns.bean.ConcernsBean;

/**
 * GameBean of the forum, as its endpoint answers it: a game post or video of the find tab's game
 * page, in the same shape as a followed user's post (ConcernsBean).
 */
public class GameBean extends ConcernsBean {
}

package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * A forum's moderator as its header shows them: the avatar.
 */
public class ForumUser implements Serializable {
    public String new_head_url;
}

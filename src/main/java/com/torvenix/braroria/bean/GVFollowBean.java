package com.torvenix.braroria.bean;

/**
 * A video of an author that the user follows: the same fields as a liked video with its author.
 */
public class GVFollowBean extends GVFavoriteBean {
}

/*
 * Holds an app's comment count and average score.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Comment statistics of an app.
 */
public class TargetStatisticsEntity implements Serializable {
    private int commentCount;
    /**
     * A string, not a number, so a score such as "4.5" must be parsed before any arithmetic.
     */
    private String averageScore;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }
}

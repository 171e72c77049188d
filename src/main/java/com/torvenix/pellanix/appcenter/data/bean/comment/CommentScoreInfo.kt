package com.torvenix.pellanix.appcenter.data.bean.comment

/** The comment figures of a game (AppRepo.appStatistics). */
class CommentScoreInfo

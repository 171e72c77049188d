package com.torvenix.pellanix.appcenter.data.bean.comment

/** What a comment report shows of the comment (AppRepo.reportDetails). */
class ReportDetailsInfo

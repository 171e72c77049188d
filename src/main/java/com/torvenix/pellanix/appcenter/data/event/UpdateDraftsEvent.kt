package com.torvenix.pellanix.appcenter.data.event

/** The stored drafts changed (e.g. some were deleted): the drafts page reads them again. */
class UpdateDraftsEvent

package app.common.transaction.event

/** The trade list's search: the keyword typed and the tag picked (posted on the event bus). */
class SearchEvent(val keyword: String?, val tag: String?)

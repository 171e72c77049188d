package core.app.common.base.view

import app.ui.transform.LoadMoreView

/**
 * The footer of the paged lists under the name some screens use ([LoadMoreView]).
 */
class CustomLoadMoreView : LoadMoreView()

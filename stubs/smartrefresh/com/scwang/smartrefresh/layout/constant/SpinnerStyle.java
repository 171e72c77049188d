// Stand-in for SmartRefreshLayout 1.x (not served): how a header or footer fills the pulled gap.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Keeps its own height and moves with the content. */
    Translate,
    /** Stretches to the height of the pulled gap. */
    Scale
}

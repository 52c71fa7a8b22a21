/*
 * Holds one scroll position; data-class equality lets repeated positions be dropped.
 */
package app.claims.ui

internal data class ScrollStateProperties(
    val firstVisibleItemIndex: Int,
    val firstVisibleItemScrollOffset: Int,
)

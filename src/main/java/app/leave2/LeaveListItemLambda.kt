/*
 * Fills one lazy list item with the leave list scaffold for a fixed tab, sizing it to the whole
 * list viewport and then insetting it by the theme's content padding.
 */
package app.leave2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.leave.list.LeaveListTab
import app.theme.LocalContentPadding

/**
 * Lazy list item content showing the leave list scaffold for a tab.
 */
internal class LeaveListItemLambda(
    private val leaveType: LeaveListTab
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // fillParentMaxSize exists only on LazyItemScope, so the scope is made the receiver; the
        // item then fills the list's viewport before the content padding is applied inside it.
        with(scope) {
            LeaveListScaffold(
                pageType = leaveType,
                modifier = Modifier
                    .fillParentMaxSize()
                    .padding(LocalContentPadding.current)
            )
        }
    }
}

/*
 * Draws the top bar with a back button, taking its title and actions from TopBarSlots. Its
 * elevation follows the scroll state of the list shared with the screen content.
 */
package app.expense.grouped

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.ImageVectorIconButton
import app.ui.TopBarDefaults
import app.ui.shadow.isScrolled
import app.ui.showExpenseSection
import icons.BackIcon

@Composable
fun TopBarContent(listState: LazyListState, onBack: () -> Unit) {
    // Delegating with by rereads the scrolled state, so the bar recomposes when scrolling starts
    // or returns to the top.
    val isExpanded by listState.isScrolled()
    // The bar stays flat at 0 dp until the list is scrolled.
    val elevation: Dp = if (isExpanded) TopBarDefaults.scrolledElevation else 0.dp
    showExpenseSection(TopBarSlots.title, elevation = elevation, navigationIcon = {
        ImageVectorIconButton(
            imageVector = BackIcon.get(),
            contentDescription = "Back button",
            onClick = onBack
        )
    }, actions = TopBarSlots.actions)
}

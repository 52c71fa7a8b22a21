package app.expense.grouped

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.ImageVectorIconButton
import app.ui.TopBarDefaults
import app.ui.icons.BackIcon
import app.ui.showExpenseSection
import com.google.crypto.tink.shaded.protobuf.j1_2

/**
 * The back icon is always shown, while the title and actions come from TopBarSlots.
 */
@Composable
fun TopBarContent(listState: LazyListState, onBack: () -> Unit) {
    val isExpanded by j1_2.b(listState, false)
    // The bar is raised only while isExpanded is true and otherwise sits flat at 0.dp.
    val elevation: Dp = if (isExpanded) TopBarDefaults.scrolledElevation else 0.dp
    showExpenseSection(TopBarSlots.title, elevation = elevation, navigationIcon = {
        ImageVectorIconButton(
            imageVector = BackIcon.vector(),
            description = "Back button",
            onClick = onBack
        )
    }, actions = TopBarSlots.actions)
}

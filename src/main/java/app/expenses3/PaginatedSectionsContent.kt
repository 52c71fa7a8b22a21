package app.expenses3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.SmallSectionTitle
import app.ui.effects.rememberScrollShadow

@Composable
internal fun PaginatedSectionsContent(
    state: TeamExpensesState,
    sectionKey: String,
) {
    // Shadow state is remembered per section key and follows the shared list scroll state.
    val scrollShadow = rememberScrollShadow(sectionKey, state.scrollState)
    SmallSectionTitle(elevation = scrollShadow.value) {
        Text(sectionKey)
    }
}

/*
 * Draws a section header with the section key as text, on a Surface whose shadow elevation comes
 * from rememberScrollShadow.
 */
package app.expenses3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import app.ui.effects.rememberScrollShadow

@Composable
internal fun PaginatedSectionsContent(
    state: TeamExpensesState,
    sectionKey: String,
) {
    // Passes the same LazyListState that the LazyColumn uses, so the header shadow follows the
    // list's scrolling.
    val scrollShadow = rememberScrollShadow(sectionKey, state.scrollState)
    Surface(shadowElevation = scrollShadow.value) {
        Box(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) { Text(sectionKey) }
    }
}

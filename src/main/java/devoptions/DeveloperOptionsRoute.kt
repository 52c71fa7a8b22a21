package devoptions

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import app.expense.grouped.ClaimsScreenContent
import app.expense.grouped.TopBarContent

/**
 * The developer options (DeveloperOptionsActivity shows it): the given flag list, grouped, under
 * the given top bar, sharing one list state so the bar rises while the list is scrolled.
 */
@Composable
fun DeveloperOptionsRoute(onBack: () -> Unit) {
    val listState = rememberLazyListState()
    Scaffold(topBar = { TopBarContent(listState, onBack) }) { padding ->
        ClaimsScreenContent(listState, padding)
    }
}

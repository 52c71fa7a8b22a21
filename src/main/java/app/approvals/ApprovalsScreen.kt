package app.approvals

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.async.AsyncState
import asyncstate.getOrNull

@Composable
internal fun ApprovalsContent(
    state: AsyncState<ApprovalsViewState>,
    onTabChanged: (String) -> Unit,
    onAction: (ApprovalAction) -> Unit,
) {
    // Page count follows the number of experiences, and is 0 while the state holds no value.
    val pagerState = rememberPagerState { state.getOrNull()?.experiences?.size ?: 0 }
    // Re-runs on each page change and reports that page's screenIdentifier. getOrNull skips pages
    // outside the list.
    LaunchedEffect(pagerState.currentPage) {
        state.getOrNull()?.experiences?.getOrNull(pagerState.currentPage)?.let { onTabChanged(it.screenIdentifier) }
    }
    Scaffold(
        bottomBar = {
            val experience = state.getOrNull()?.experiences?.get(pagerState.currentPage)
            if (experience?.action != null) {
                // action is non-nullable, so the button shows whenever an experience exists for
                // the current page.
                HistoryButton(experience.action) {
                    // Actions are only forwarded for expense approvals.
                    if (experience.screenIdentifier == "EXPENSE_APPROVALS") {
                        onAction(experience.action)
                    }
                }
            }
        },
    ) { padding ->
        HorizontalPager(state = pagerState, modifier = Modifier.padding(padding)) {}
    }
}

@Composable
private fun HistoryButton(action: ApprovalAction, onClick: () -> Unit) {
    Button(onClick = onClick) {
        Text(text = action.name)
    }
}

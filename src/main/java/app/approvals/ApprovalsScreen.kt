/*
 * Draws the approvals screen: a collapsing toolbar with a title and an optional History button,
 * and a body with tabs and a horizontal pager that shows one team screen per experience. Page
 * count, tab labels and pages all come from the state's experiences list. The pager's current page
 * decides which experience the toolbar button uses and which screenIdentifier goes to
 * onTabChanged. Only ShowHistory on EXPENSE_APPROVALS reaches onAction.
 */
package app.approvals

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.async.getOrNull
import app.theme.LocalContentPadding
import app.timesheet.TeamTimesheetsScreen
import app.ui.TextButton
import app.ui.TextWithContent
import app.ui.shadow.shadowComposed
import app.expenses3.TeamExpensesScreen
import approvals.teamleaves.TeamLeaveRequestsScreen
import com.obvedex.payday.R
import kotlinx.coroutines.launch
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@Composable
internal fun ApprovalsContent(
    state: AsyncState<ApprovalsViewState>,
    onTabChanged: (String) -> Unit,
    onAction: (ApprovalAction) -> Unit,
) {
    // With no value in the state, for example while loading, the pager has 0 pages.
    val pagerState = rememberPagerState(pageCount = {
        state.getOrNull()?.experiences?.size ?: 0
    })

    val context = LocalContext.current
    val pixelDensity = with(context.resources.displayMetrics) { density }
    val scaffoldState = rememberCollapsingToolbarScaffoldState()
    // Converts the toolbar height from pixels to a dp number; for example 168 px at density 2.0
    // gives 84, used below as 84.dp bottom padding.
    val collapseFraction = scaffoldState.toolbarState.height / pixelDensity

    // True while the toolbar is neither fully expanded nor fully collapsed
    val displayShadow = remember {
        derivedStateOf {
            // Example with a toolbar height of 200: offsetY -80 shows the shadow, while 0 or -200
            // hides it. derivedStateOf recomposes readers only when this Boolean flips.
            scaffoldState.offsetY != 0 &&
                -scaffoldState.offsetY != scaffoldState.toolbarState.height
        }
    }

    CollapsingToolbarScaffold(
        modifier = Modifier.shadowComposed(displayShadow.value),
        state = scaffoldState,
        scrollStrategy = ScrollStrategy.EnterAlwaysCollapsed,
        toolbar = {
            TextWithContent(
                modifier = Modifier.padding(16.dp),
                text = AppBarComposables.AppBarTitle,
                content = {
                    val experience = state.getOrNull()?.experiences?.getOrNull(pagerState.currentPage)
                    if (experience != null) {
                        // The button follows the current page. It draws nothing unless that
                        // experience has ShowHistory; actions are only forwarded for expense
                        // approvals.
                        HistoryButton(
                            action = experience.action,
                            onClick = {
                                if (experience.screenIdentifier == "EXPENSE_APPROVALS") {
                                    onAction(experience.action)
                                }
                            },
                        )
                    }
                },
            )
        },
        body = {
            if (state is AsyncState.Success) {
                // The is-check above smart-casts state, so value holds the loaded experiences.
                val experiences = state.value.experiences

                Column {
                    // Each page change reports that page's screenIdentifier to onTabChanged.
                    // getOrNull skips pages outside the list.
                    LaunchedEffect(pagerState.currentPage) {
                        experiences.getOrNull(pagerState.currentPage)?.let { onTabChanged(it.screenIdentifier) }
                    }

                    // With a single experience the tab row is left out and only the pager shows.
                    if (experiences.size > 1) {
                        val coroutineScope = rememberCoroutineScope()
                        // Tapping a tab animates the pager to that page, and the page change then
                        // triggers the LaunchedEffect above. An unknown screenIdentifier throws
                        // IllegalArgumentException while its label is built.
                        TabRow(selectedTabIndex = pagerState.currentPage) {
                            experiences.forEachIndexed { index, experience ->
                                Tab(
                                    selected = pagerState.currentPage == index,
                                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                                    text = {
                                        Text(
                                            stringResource(
                                                when (experience.screenIdentifier) {
                                                    "EXPENSE_APPROVALS" -> R.string.expenses_tab
                                                    "TIMESHEET_APPROVALS" -> R.string.timesheet_tab
                                                    "LEAVE_APPROVALS" -> R.string.leave_tab
                                                    else -> throw IllegalArgumentException("Unsupported screen identifier: ${experience.screenIdentifier}")
                                                },
                                            ),
                                        )
                                    },
                                )
                            }
                        }
                    }

                    // Nested screens read this bottom padding through LocalContentPadding; it
                    // equals the toolbar height converted above.
                    CompositionLocalProvider(LocalContentPadding provides PaddingValues(bottom = collapseFraction.dp)) {
                        // The page count matches experiences.size, so experiences[page] stays in
                        // range. This when has no else branch, so an unknown identifier leaves its
                        // page empty.
                        HorizontalPager(state = pagerState) { page ->
                            when (experiences[page].screenIdentifier) {
                                "EXPENSE_APPROVALS" -> TeamExpensesScreen()
                                "TIMESHEET_APPROVALS" -> TeamTimesheetsScreen()
                                "LEAVE_APPROVALS" -> TeamLeaveRequestsScreen()
                            }
                        }
                    }
                }
            }

            if (state is AsyncState.None) {
                // A None state shows an empty Box; any state that is neither Success nor None
                // leaves the body blank.
                Box {}
            }
        },
    )
}

/**
 * Draws the toolbar's History button for the current experience; the caller decides what a click
 * does.
 */
@Composable
private fun HistoryButton(
    action: ApprovalAction,
    onClick: () -> Unit,
) {
    // ApprovalAction.None renders nothing at all.
    if (action == ApprovalAction.ShowHistory) {
        TextButton(
            modifier = Modifier.height(42.dp),
            onClick = onClick,
            content = AppBarComposables.HistoryButtonLabel,
        )
    }
}

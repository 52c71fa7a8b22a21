/*
 * Renders timesheets as a pull-to-refresh list grouped under sticky month-year headers, or as
 * ApprovalsScreen holding ComposableHolder.content when the list is empty. The caller owns
 * refreshing and items: a pull calls onRefresh, and the indicator follows refreshing. Items must
 * arrive grouped by month, because a month that reappears later repeats its header key, and
 * LazyColumn requires unique keys.
 */
package app.timesheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.approvals.ApprovalsScreen
import app.format.DateUtils2
import androidx.compose.material.Surface
import app.ui.error.ContentSurface
import app.ui.effects.rememberScrollShadow

public object TimesheetList {
    @OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
    @Composable
    public fun timesheetList(
        listState: LazyListState = rememberLazyListState(),
        refreshing: Boolean,
        items: List<TimesheetDetails>,
        onTimesheetClick: (TimesheetDetails) -> Unit,
        onRefresh: () -> Unit
    )
 {
        // This one state drives both the pullRefresh modifier and the indicator, so they track the
        // same gesture.
        val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = onRefresh)
        
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            if (items.isEmpty()) {
                ApprovalsScreen(content = ComposableHolder.content)
            } else {
                LazyColumn(state = listState) {
                    // Holds the previous item's section while the list is built. A null format
                    // becomes the empty string, so for items in March, March, April, headers go
                    // before the first and third items only, and dateless leading items get no
                    // header.
                    var lastSection = ""
                     
                    for (timesheet in items) {
                        val section = DateUtils2.formatMonthYear(timesheet.startDate) ?: ""
                        
                        if (section != lastSection) {
                            val sectionContent = section
                            // The prefix keeps header keys apart from the item keys taken from
                            // timesheet ids.
                            val sectionKey = "section: $sectionContent"
                            
                            stickyHeader(key = sectionKey) {
                                // The returned state's value becomes the Surface elevation, driven
                                // by the scroll of listState.
                                val color = rememberScrollShadow(
                                    key = sectionKey,
                                    scrollState = listState
                                )
                                
                                Surface(elevation = color.value) {
                                    ContentSurface { Text(sectionContent) }
                                }
                            }
                            
                            lastSection = section
                        }
                        
                        // Keying by id keeps each row's state with its timesheet when items
                        // change, so ids must be unique.
                        item(key = timesheet.id) {
                            val onClickAction = { onTimesheetClick(timesheet) }
                            TimesheetItem(timesheet = timesheet, onClick = onClickAction)
                        }
                    }
                }
            }
            
            // It is drawn last inside the Box, so it sits above the list, centred at the top edge.
            PullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

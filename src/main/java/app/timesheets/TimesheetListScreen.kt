/*
 * Lays out the timesheet list as a refreshable paged list. Its slots show the list settings, the
 * expanded timesheet list, a loading placeholder, or a load-failure view whose retry refreshes the
 * same paging items. The loading flag is read from the caller's MutableState each time the screen
 * recomposes.
 */
package app.timesheets

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.domain.model.Timesheet
import app.refresh.LazyRefreshList
import app.ui.error.ActionDialogHost

/**
 * onItemClick is an activity result launcher, not a plain callback, and it is passed unchanged to
 * both the settings slot and the success slot.
 */
@Composable
fun TimesheetListScreen(
    paddingValues: PaddingValues,
    pagingItems: LazyPagingItems<Timesheet>,
    state: TimesheetListScreenState,
    isLoading: MutableState<Boolean>,
    showTopBar: Boolean,
    onItemClick: ManagedActivityResultLauncher<Unit, Unit>,
    contentFlags: Int,
    onMessage: (String) -> Unit,
) {
    // A new holder is created on each recomposition, and the screen takes only its list
    // placeholder lambda.
    val composables = TimesheetListComposables()
    LazyRefreshList(
        modifier = Modifier.padding(paddingValues),
        items = pagingItems,
        isLoading = isLoading.value,
        content = {
            TimesheetListScreenSetting(
                showTopBar = showTopBar,
                onItemClick = onItemClick,
                contentFlags = contentFlags,
            )
        },
        successContent = {
            ExpandableScreenSetting(
                onItemClick = onItemClick,
                showTopBar = showTopBar,
                timesheets = pagingItems,
                state = state,
                onMessage = onMessage,
                contentFlags = contentFlags,
            )
        },
        placeholderContent = composables.ListContentPlaceholder,
        loadFailureContent = { scope ->
            ListLoadFailedContent(
                scope = scope,
                retry = RefreshAction(pagingItems),
            )
        },
    )
    // Shows the pending action dialog of the screen state.
    ActionDialogHost(state.actionDialogState)
}

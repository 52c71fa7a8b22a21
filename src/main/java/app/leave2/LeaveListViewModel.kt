/*
 * Wraps the leave list view model, exposes its state flow, and calls load with false as soon as it
 * is constructed.
 */
package app.leave2

import kotlinx.coroutines.flow.StateFlow
import app.async.AsyncState
import app.leave.list.LeaveListViewState

class LeaveListViewModel(
    val leaveListState: app.leave.list.LeaveListViewModel
) {
    val stateFlow: StateFlow<AsyncState<LeaveListViewState>> = leaveListState.stateFlow

    init {
        leaveListState.load(false)
    }

}

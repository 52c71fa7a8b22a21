/*
 * Callable that calls load(true) on the owner's leave list state.
 */
package app.leave2

class DismissSheetAction(private val owner: LeaveListViewModel) : () -> Unit {
    override fun invoke() {
        owner.leaveListState.load(true)
    }
}

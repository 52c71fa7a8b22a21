/*
 * Same as DismissSheetAction: invoking it calls load(true) on owner.leaveListState.
 */
package app.leave2

class ShowSheetAction(private val owner: LeaveListViewModel) : () -> Unit {
    override fun invoke() {
        owner.leaveListState.load(true)
    }
}

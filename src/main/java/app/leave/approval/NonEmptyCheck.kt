/*
 * Returns true whenever the screen's scroll position is anything but zero.
 */
package app.leave.approval

internal class NonEmptyCheck(
    private val state: LeaveDetailsScreenState
) : () -> Boolean {

    override fun invoke() : Boolean {
        return state.scrollState.value != 0
    }
}

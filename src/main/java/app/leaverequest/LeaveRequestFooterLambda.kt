/*
 * Captures the bottom bar's three flags, its submission state and the submit callback, then
 * renders LeaveRequestBottomBar with them when invoked as a composable. Every value passes through
 * unchanged.
 */
package app.leaverequest

import androidx.compose.runtime.Composable
import app.async.AsyncState
import com.obvedex.leaves.ui.request.LeaveRequestBottomBar

class LeaveRequestFooterLambda(
    val canSubmit: Boolean,
    val canApprove: Boolean,
    val canUpdate: Boolean,
    val state: AsyncState<Unit>,
    val onSubmit: () -> Unit,
) :@Composable ()->Unit {
    @Composable
    override fun invoke(): Unit = LeaveRequestBottomBar(
        canSubmit = canSubmit,
        canApprove = canApprove,
        canUpdate = canUpdate,
        state = state,
        onSubmit = onSubmit,
    )
}

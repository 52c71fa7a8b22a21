/*
 * Renders the top bar's send button for a leave request, and only while the async state is a
 * success.
 */
package app.leaverequest

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.async.AsyncState
import app.async.isSuccess
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

class LeaveRequestTopBarLambda(
    val state: AsyncState<*>,
    val isUpdate: Boolean,
    val isApprove: Boolean,
    val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Any state that is not a success renders no button at all.
        if (state.isSuccess()) {
            ImageVectorIconButton(
                imageVector = Icons.AutoMirrored.Filled.Send,
                contentDescription = stringResource(
                    when {
                        // Update is checked first, so when isUpdate and isApprove are both true
                        // the label reads as an update.
                        isUpdate -> R.string.l_update_leave_request
                        isApprove -> R.string.l_approve_leave_request
                        else -> R.string.l_submit_leave_request
                    },
                ),
                onClick = onBack,
            )
        }
    }
}

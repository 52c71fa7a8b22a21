package app.leaverequest

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import app.async.AsyncState
import app.async.isSuccess
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R
import l1.x_2
import y0.h2_2

class LeaveRequestTopBarLambda(
    val state: AsyncState<Unit>,
    val isUpdate: Boolean,
    val isApprove: Boolean,
    val onBack: () -> Unit,
) :@Composable (h2_2)->Unit {
    @Composable
    override fun invoke(scope: h2_2) {
        // The button shows only on success, so nothing appears while loading or after an error.
        if (state.isSuccess) {
            ImageVectorIconButton(
                icon = x_2.a(),
                contentDescription = e0_2.r(
                    when {
                        // Update takes priority over approve when both flags are set.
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

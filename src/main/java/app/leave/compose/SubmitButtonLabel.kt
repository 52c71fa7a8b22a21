/*
 * Callable label for the leave form's button, choosing the update, approve or submit text from two
 * flags.
 */
package app.leave.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R
import androidx.compose.material.Text

class SubmitButtonLabel(private val isUpdate: Boolean, private val isApprove: Boolean) {

  @Composable
  operator fun invoke() {
    Text(
      text = stringResource(
        id = when {
          isUpdate -> R.string.l_update_leave_request
          isApprove -> R.string.l_approve_leave_request
          else -> R.string.l_submit_leave_request
        }
      )
    )
  }
}

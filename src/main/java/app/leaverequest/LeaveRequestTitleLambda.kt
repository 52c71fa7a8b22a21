/*
 * Shows the screen title text, using the edit title when isEdit is true and the plain request
 * title otherwise.
 */
package app.leaverequest

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

class LeaveRequestTitleLambda(val isEdit:Boolean) {
    @Composable
    operator fun invoke(): Unit = Text(
        stringResource(
            when {
                isEdit -> R.string.l_edit_leave_request_title
                else -> R.string.l_leave_request_title
            },
        ),
    )
}

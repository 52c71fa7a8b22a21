/*
 * Supplies the two slots of the empty-approvers card: a message from a string resource and an
 * image with a null content description, so accessibility services skip it.
 */
package app.leave.approvers

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

object ApproverPickerComposables {

    @Composable
    fun noApproversTextContent() {
        Text(text = stringResource(R.string.l_no_leave_approver))
    }

    @Composable
    fun noApproversIconContent() {
        Image(
            painterResource(R.drawable.ic_cat_empty),
            contentDescription = null
        )
    }
}

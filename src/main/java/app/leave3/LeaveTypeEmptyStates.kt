/*
 * Holds the composable pieces of the empty state for a list with no leave types: a title, a
 * description and an image. emptyItemContent puts all three into one error card that runs as a
 * lazy list item.
 */
package app.leave3

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.ErrorWidgets
import com.obvedex.payday.R

internal object LeaveTypeEmptyStates {
    val noLeaveTypesTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.l_no_leave_types))
    }
    val noLeaveTypesDescription: @Composable () -> Unit = {
        Text(text = stringResource(R.string.l_no_leave_type_description))
    }
    val emptyIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_cat_empty),
            contentDescription = null,
        )
    }
    val emptyItemContent: @Composable LazyItemScope.() -> Unit = {
        ErrorWidgets.ImageTitleCard(
            modifier = Modifier.fillParentMaxSize(),
            title = noLeaveTypesTitle,
            additionalInfo = noLeaveTypesDescription,
            image = emptyIcon,
        )
    }
}

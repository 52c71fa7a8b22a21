/*
 * Holds reusable composable lambdas for the expense user list: a snackbar host, a chevron icon,
 * and an image, title and message taken from the expense_users_empty resources.
 */
package fenvirel

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.DataScreen
import com.obvedex.payday.R

object ExpenseUserListComponents {
    /**
     * Takes the caller's SnackbarHostState, and each snackbar's data is rendered by DataScreen
     * instead of the default snackbar.
     */
    val searchBarContent = @Composable { hostState: SnackbarHostState ->
        SnackbarHost(hostState) { data ->
            DataScreen(data)
        }
    }

    /**
     * Draws a right-pointing chevron, and the null contentDescription leaves it without an
     * accessibility label.
     */
    val progressContent = @Composable {
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null
        )
    }

    val emptyIconContent = @Composable {
        Image(
            painter = painterResource(id = R.drawable.xui_cat_box),
            contentDescription = null
        )
    }

    /**
     * Both texts are loaded from string resources, so they follow the device locale.
     */
    val emptyTitleContent = @Composable {
        Text(text = stringResource(id = R.string.expense_users_empty_title))
    }

    val emptyMessageContent = @Composable {
        Text(text = stringResource(id = R.string.expense_users_empty_message))
    }
}

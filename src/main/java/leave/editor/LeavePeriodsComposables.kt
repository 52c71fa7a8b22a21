/*
 * Holds two fixed composable lambdas: one shows the edit-leave-periods title and one shows the
 * done button text, both read from string resources.
 */
package leave.editor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

internal object LeavePeriodsComposables {

    val titleLambda: @Composable () -> Unit = lambda@{
        Text(stringResource(id = R.string.l_edit_leave_periods_title))
    }

    val doneLambda: @Composable () -> Unit = lambda@{
        Text(stringResource(id = R.string.l_done_button_text))
    }
}

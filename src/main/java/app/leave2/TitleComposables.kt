package app.leave2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.resolveSurfaceColors
import com.obvedex.payday.R

/**
 * Holds the composable lambdas for the leave titles.
 */
internal object TitleComposables {

    /**
     * Composable content showing the 'View Balances' label.
     */
    val viewBalancesTitle = @Composable {
        Text(stringResource(R.string.l_view_balances_label))
    }

    /**
     * Composable content for the Leave title.
     */
    val leaveTitle = @Composable {
        // Unlike the balances label, this title takes its style from resolveSurfaceColors, so it
        // follows the current surface colours.
        Text(
            text = stringResource(R.string.l_leave_title),
            style = resolveSurfaceColors().titleStyle,
        )
    }

}

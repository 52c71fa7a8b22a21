package app.expenses.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

object DeclineButtonComposables {

    /**
     * This is the content lambda that DeclineClaimScreen passes to its PrimaryButton.
     */
    val declineButtonContent: @Composable () -> Unit = {
        Text(stringResource(R.string.decline))
    }
}

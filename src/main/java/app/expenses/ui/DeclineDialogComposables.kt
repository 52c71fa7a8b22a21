package app.expenses.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.BackButton
import com.obvedex.payday.R

object DeclineDialogComposables {

    /**
     * These are slot contents for the decline dialog, covering the title text and a back icon.
     */
    val declineTitleContent: @Composable () -> Unit = {
        Text(stringResource(R.string.decline_claim_title))
    }

    val declineIconContent: @Composable () -> Unit = {
        BackButton()
    }
}

/*
 * Supplies composable lambdas for the validation error dialog: the title and the message each read
 * one string resource, and the dialog lambda nests both inside a titled text.
 */
package app.timesheet2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.TitledText
import com.obvedex.payday.R

/**
 * Composable lambdas for the validation error dialog.
 */
internal object ValidationDialogComposables {
    val errorTitleLambda: (@Composable () -> Unit) = {
        Text(text = stringResource(R.string.ts_validation_error_title))
    }

    val errorMessageLambda: (@Composable () -> Unit) = {
        Text(text = stringResource(R.string.ts_validation_error_message))
    }

    /**
     * Passes the two lambdas themselves rather than their text, so each string resolves only when
     * that lambda is composed.
     */
    val errorDialogLambda: (@Composable () -> Unit) = {
        TitledText(
            title = errorTitleLambda,
            description = errorMessageLambda
        )
    }
}

/*
 * Fixed composable slots for a generic error view: a cat animation as the preview, and title,
 * message and button texts read from string resources.
 */
package app.expense.editclaim

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.CatAnimation
import com.obvedex.payday.R
import androidx.compose.material.Text

val previewContent: @Composable () -> Unit = {
    CatAnimation()
}

val errorTitleContent: @Composable () -> Unit = {
    Text(stringResource(R.string.generic_error_title))
}

val errorMessageContent: @Composable () -> Unit = {
    Text(stringResource(R.string.generic_error_message))
}

/**
 * Supplies only the button label; the click handling lies elsewhere.
 */
val errorButtonContent: @Composable () -> Unit = {
    Text(stringResource(R.string.generic_error_button_text))
}

package app.expense.editclaim

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.CatAnimation
import com.obvedex.payday.R
import j1.u8_2

/**
 * Each slot resolves its text with stringResource, so these lambdas only work when invoked inside
 * composition.
 */
val previewContent: @Composable () -> Unit = {
    CatAnimation()
}

val errorTitleContent: @Composable () -> Unit = {
    u8_2.b(stringResource(R.string.generic_error_title))
}

val errorMessageContent: @Composable () -> Unit = {
    u8_2.b(stringResource(R.string.generic_error_message))
}

val errorButtonContent: @Composable () -> Unit = {
    u8_2.b(stringResource(R.string.generic_error_button_text))
}

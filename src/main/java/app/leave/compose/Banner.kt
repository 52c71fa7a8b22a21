package app.leave.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ErrorWidget
import com.obvedex.payday.R

/** The name the leave screens call: the given ErrorWidget, with no image and the retry as its button. */
@Composable
fun Banner(title: @Composable () -> Unit, description: @Composable () -> Unit, sessionId: String?, onRetry: () -> Unit) =
    ErrorWidget(image = {}, title = title, subtitle = description, footer = { Text(stringResource(R.string.load_failure_try_again)) }, sessionText = sessionId, onRetry = onRetry)

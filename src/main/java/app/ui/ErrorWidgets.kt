/*
 * Builds error cards. LoadFailureWidget supplies a fixed image, error subtitle and try-again
 * footer from PayslipContent, tags its modifier for tests, and passes everything to ErrorWidget.
 * ErrorWidget maps those slots onto ImageTitleCard, using the footer as the button text and
 * onRetry as its click action.
 */
package app.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The lint suppression permits a modifier default other than the plain Modifier.
 */
@SuppressLint("ModifierParameter")
@Composable
fun LoadFailureWidget(
    modifier: Modifier = Modifier.fillMaxWidth(),
    title: String,
    sessionText: String? = null,
    onRetry: (() -> Unit)? = null
) {
    ErrorWidget(
        image = PayslipContent.defaultContent,
        title = { Text(text = title) },
        modifier = modifier.testTag("Load failure widget"),
        subtitle = PayslipContent.errorStateContent,
        footer = PayslipContent.tryAgainTextContent,
        sessionText = sessionText,
        onRetry = onRetry
    )
}

@Composable
fun ErrorWidget(
    image: @Composable () -> Unit,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    sessionText: String? = null,
    onRetry: (() -> Unit)? = null
) = ImageTitleCard(
    image = image,
    title = title,
    modifier = modifier,
    subtitle = subtitle,
    buttonText = footer,
    onButtonClick = onRetry
) {
    // When session text is null, the card's trailing content stays empty.
    if (sessionText != null) {
        SessionText(sessionText)
    }
}

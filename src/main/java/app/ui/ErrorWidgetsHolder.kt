/*
 * Each function only forwards its arguments under new names: action becomes onRetry,
 * additionalInfo becomes subtitle and currentSessionId becomes sessionText.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The error widgets as their callers name them: each draws through the given LoadFailureWidget and
 * ErrorWidget.
 */
object ErrorWidgets {
    /**
     * The modifier defaults to full width. With no action, a null onRetry is passed on.
     */
    @Composable
    fun LoadFailureWidget(
        modifier: Modifier = Modifier.fillMaxWidth(),
        title: String,
        action: (() -> Unit)? = null,
    ) = app.ui.LoadFailureWidget(modifier = modifier, title = title, onRetry = action)

    /**
     * The optional additionalInfo and currentSessionId default to null and are passed on as a null
     * subtitle and sessionText.
     */
    @Composable
    fun ImageTitleCard(
        image: @Composable () -> Unit,
        title: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        additionalInfo: (@Composable () -> Unit)? = null,
        currentSessionId: String? = null,
    ) = ErrorWidget(image = image, title = title, modifier = modifier, subtitle = additionalInfo, sessionText = currentSessionId)
}

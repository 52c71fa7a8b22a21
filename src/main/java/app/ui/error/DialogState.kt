/*
 * ActionDialog states: Idle content, Loading with progress title, or Error with optional title.
 */
package app.ui.error

import androidx.compose.runtime.Composable

sealed class DialogState {
    data class Idle(val content: @Composable () -> Unit) : DialogState()

    data class Loading(val progressTitle: String) : DialogState()

    data class Error(val title: String?) : DialogState()
}

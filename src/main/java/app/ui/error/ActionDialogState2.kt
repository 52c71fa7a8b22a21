/*
 * Turns showing an action dialog into a suspending call. Each show function stores an
 * ActionDialogState holding the coroutine's continuation in an observable Compose state, then
 * suspends. The call returns whatever DialogResult that continuation is resumed with, and then
 * clears the state.
 */
package app.ui.error

import android.content.res.Resources
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.obvedex.payday.R
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Action dialog state.
 */
class ActionDialogState2 {
    /**
     * Null means no dialog is shown. Each show call replaces the value, and the value is reset to
     * null when that call ends.
     */
    val content : MutableState<ActionDialogState?> = mutableStateOf(null)

    fun setContent(state: ActionDialogState?) {
        content.value = state
    }

    /**
     * Uses empty content and the cancel string as actionText. The try-again label is read through
     * Resources rather than stringResource.
     */
    suspend fun showWithCancel(
        resources: Resources,
        title: String,
        dismissText: String?
    ) = showWithContent(
        title = title, content = ActionDialogContent.Empty,
        actionText = resources.getString(R.string.x4e_xui_cancel), actionLabel = {
            Text(resources.getString(R.string.x4e_xui_try_again))
        }, dismissText = dismissText
    )

    suspend fun show(
        title: String, content: ActionDialogContent, actionLabel: String, actionText: String?,
        dismissText: String? = null
    ) =
        try {
            // The continuation travels inside the state, so the call stays suspended until it is
            // resumed or cancelled.
            suspendCancellableCoroutine<DialogResult> { cont ->
                setContent(
                    ActionDialogState(
                        title, content, { Text(actionLabel) },
                        actionText, dismissText, cont,
                    )
                )
            }
        } finally {
            // Runs on both result and cancellation, so the state is not left set after the call
            // ends.
            setContent(null)
        }

    /**
     * Works like show, but takes the action label as a composable lambda instead of a string.
     */
    suspend fun showWithContent(
        title: String, content: ActionDialogContent,
        actionLabel: @Composable () -> Unit,
        actionText: String?,
        dismissText: String?
    ) =
        try {
            suspendCancellableCoroutine<DialogResult> { cont ->
                setContent(
                    ActionDialogState(
                        title, content, actionLabel,
                        actionText, dismissText, cont,
                    )
                )
            }
        } finally {
            setContent(null)
        }
}

/*
 * Guards against leaving a screen with unsaved changes. BackHandler registers a back callback tied
 * to the current lifecycle. While the callback is enabled, a back press sets a remembered flag
 * instead of navigating, and the flag shows ExitDialog. Cancel clears the flag. Discard removes
 * the callback and repeats the back press, so the press reaches the next handler.
 */
package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

@Composable
fun ExitDialog(
    onDiscard: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The confirm button calls onDismiss before onDiscard, so the dialog's close logic runs first
    // and then the discard action.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { DiscardDialogComposables.discardChangesTitle() },
        text = { DiscardDialogComposables.discardChangesMessage() },
        confirmButton = {
            PrimaryButton(
                onClick = {
                    onDismiss()
                    onDiscard()
                },
            ) { DiscardDialogComposables.discardButtonText() }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { DiscardDialogComposables.cancelButtonText() }
        },
    )
}

@Suppress("ModifierMissing")
@Composable
fun BackHandler(
    enabled: Boolean,
) {
    val state = rememberUpdatedState(enabled)
    // Fails fast when composed without a dispatcher owner, since the callback could not be
    // registered.
    val dispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            ?: throw IllegalStateException(
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner",
            )
    val pressed = remember { mutableStateOf(false) }
    val callback =
        remember {
            // The callback is created only once, so its starting enabled value comes from the
            // first composition; later values come from the SideEffect below.
            object : OnBackPressedCallback(state.value) {
                override fun handleOnBackPressed() {
                    pressed.value = true
                }
            }
        }

    if (pressed.value) {
        ExitDialog(
            {
                // The callback must be removed before re-dispatching; otherwise the dispatcher
                // would route the press back to it and reopen the dialog.
                callback.remove()
                dispatcher.onBackPressed()
            },
            {
                pressed.value = false
            },
        )
    }

    // Runs after each successful composition, so the callback follows the latest enabled value.
    SideEffect {
        callback.isEnabled = state.value
    }

    val backDispatcher = dispatcher

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on both the owner and the dispatcher, so the callback is registered again if either
    // changes. A lifecycle-bound callback only receives presses while that lifecycle is at least
    // STARTED.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, callback)
        onDispose { callback.remove() }
    }
}

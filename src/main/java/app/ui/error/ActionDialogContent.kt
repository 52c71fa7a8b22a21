/*
 * Dialog body: either nothing (Empty) or a plain text string.
 */
package app.ui.error

sealed class ActionDialogContent {
    object Empty : ActionDialogContent()
    class Content(val content: String) : ActionDialogContent()
}

package app.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the [ModalBottomSheetState] together with the content shown in the sheet.
 *
 * @property sheetState The state controlling visibility and animation of the sheet.
 * @property content The content currently shown in the sheet, or null when there is none.
 * @property scope [CoroutineScope] in which the sheet animations are launched.
 */
public data class BottomSheetLayoutStateHolder(
    public val sheetState: ModalBottomSheetState,
    internal val content: MutableState<BottomSheetContent?>,
    private val scope: CoroutineScope,
) : PdfPageListener {

    companion object {}

    /**
     * Hides the sheet if it is visible, sets its content to the given [state]
     * and then shows the sheet.
     */
    public override fun onStateChanged(state: BottomSheetContent?) {
        scope.launch {
            // hide() suspends until the sheet is hidden, so the content is swapped only while
            // hidden; an already hidden sheet skips the hide.
            if (sheetState.isVisible) sheetState.hide()
            content.value = state
            launch { sheetState.show() }
        }
    }

    /**
     * Hides the sheet, clears its content and then calls [onRetry], if given.
     */
    public override fun onRetry(onRetry: (() -> Unit)?) {
        scope.launch {
            // Content is cleared and onRetry runs only after the hide completes.
            sheetState.hide()
            content.value = null
            onRetry?.invoke()
        }
    }
}

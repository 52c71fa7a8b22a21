package app.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The state of a BottomSheetPicker: its sheet, the content the sheet draws, and the scope that
 * shows or hides it.
 */
@OptIn(ExperimentalMaterialApi::class)
class BottomSheetStateHolder(
    val sheetState: ModalBottomSheetState,
    val content: MutableState<(@Composable () -> Unit)?>,
    private val coroutineScope: CoroutineScope,
) {
    /** Shows the sheet with [newContent], or hides it for null; the picker clears the content once hidden. */
    fun updateSheet(newContent: (@Composable () -> Unit)?) {
        if (newContent != null) content.value = newContent
        coroutineScope.launch { if (newContent == null) sheetState.hide() else sheetState.show() }
    }
}

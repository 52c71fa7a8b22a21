package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * A slot that displays the content of a sheet. This is used as the sheet content of the
 * ModalBottomSheetLayout composable.
 */
class ModalSheetContent(
    private val sheetState: BottomSheetLayoutStateHolder
) {
    /**
     * Nothing is drawn and no back handler is registered while the holder's content is null. The
     * hide action is remembered per holder, so recomposition keeps the same instance.
     */
    @Composable
    operator fun invoke(layout: ColumnScope) {

        // Checks if there's a content, if that is the case then it will display the content on
        // screen.
        sheetState.content.value?.content?.let { content ->
            // Hides the sheet on back press
            BackHandler(onBack = remember(sheetState) { HideSheetAction(sheetState) })

            // Renders the content in the bottomsheet area
            content()
        }
    }
}

package app.ui

/**
 * Action to hide the sheet
 */
class HideSheetAction(private val sheetState: BottomSheetLayoutStateHolder) : () -> Unit {

    override fun invoke() {
        // The sheet is cleared only while it is visible, so a hidden sheet is left untouched.
        if (sheetState.sheetState.isVisible) {
            sheetState.onRetry(null)
        }
    }
}

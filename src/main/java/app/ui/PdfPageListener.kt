/*
 * Callbacks for a retry with an optional action and for bottom-sheet state changes.
 */
package app.ui

interface PdfPageListener {
  fun onRetry(block: (() -> Unit)?)
  fun onStateChanged(bottomSheetContent: BottomSheetContent?)
}

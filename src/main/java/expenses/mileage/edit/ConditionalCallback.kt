/*
 * Click handler that picks one of two actions from a flag fixed at construction: open the claim's
 * attached document through the screen callbacks, or start the activity-result launcher.
 */
package expenses.mileage.edit

import androidx.activity.compose.ManagedActivityResultLauncher

internal class ConditionalCallback(
    private val condition: Boolean,
    private val mileageState: EditMileageState,
    private val launcher: ManagedActivityResultLauncher<Unit, String>,
    private val callbacks: EditMileageClaimScreenCallbacks
) : Function0<Unit> {
    override fun invoke() {
        if (condition) {
            // When the claim has no document, nothing happens.
            mileageState.mileageClaim.document?.let {
                callbacks.onReceiptClick(it)
            }
        } else {
            launcher.launch(Unit, null)
        }
    }
}

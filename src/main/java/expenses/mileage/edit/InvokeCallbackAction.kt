/*
 * Click handler that calls the screen callbacks' calculate-distance handler, which takes no
 * arguments.
 */
package expenses.mileage.edit

internal class InvokeCallbackAction(private val callbacks: EditMileageClaimScreenCallbacks) : Function0<Unit> {
    override fun invoke() {
        callbacks.onCalculateDistanceClick()
    }
}

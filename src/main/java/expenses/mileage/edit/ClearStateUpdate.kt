/*
 * State reducer that discards whatever async state it receives and always returns a fresh loading
 * state.
 */
package expenses.mileage.edit

import app.async.AsyncState

internal object ClearStateUpdate : Function1<AsyncState<EditMileageClaimViewState>, AsyncState<EditMileageClaimViewState>> {
    override operator fun invoke(receiver: AsyncState<EditMileageClaimViewState>): AsyncState<EditMileageClaimViewState> {
        return AsyncState.Companion.loading()
    }
}

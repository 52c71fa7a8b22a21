package expenses.mileage.edit

import app.async.AsyncState

/**
 * Reducer that drops the given async state and returns a new loading state, just as
 * ClearStateUpdate does.
 */
internal object ResetStateUpdate : Function1<AsyncState<EditMileageClaimViewState>, AsyncState<EditMileageClaimViewState>> {
    override operator fun invoke(receiver: AsyncState<EditMileageClaimViewState>): AsyncState<EditMileageClaimViewState> {
        return AsyncState.Companion.loading()
    }
}

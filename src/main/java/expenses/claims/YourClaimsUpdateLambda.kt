package expenses.claims

import app.async.AsyncState

// Replaces the current claims state with the freshly loaded one.
class YourClaimsUpdateLambda(private val state: AsyncState<YourClaimsState>) : Function1<AsyncState<YourClaimsState>, AsyncState<YourClaimsState>> {
    /**
     * Ignores the current value, so the loaded state replaces it wholesale, even an error.
     */
    override fun invoke(current: AsyncState<YourClaimsState>): AsyncState<YourClaimsState> {
        return state
    }
}

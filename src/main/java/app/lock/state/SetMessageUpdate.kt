/*
 * Sets navigationState to a LaunchUrlNavigation built from the given message, leaving every other
 * field of the state unchanged.
 */
package app.lock.state

class SetMessageUpdate(
    val message: String
) : (RequestAuthCodeState) -> RequestAuthCodeState {
    override fun invoke(state: RequestAuthCodeState): RequestAuthCodeState {
        return state.copy(
            navigationState = LaunchUrlNavigation(message)
        )
    }
}

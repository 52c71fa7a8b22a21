package app.leaves.decline

/** Provides the updated [DeclineLeaveViewState] with the provided [message]. */
class MessageUpdater(private val message: String) : (DeclineLeaveViewState) -> DeclineLeaveViewState {
    override fun invoke(state: DeclineLeaveViewState): DeclineLeaveViewState {
        // copy keeps the submitter name, length limit and progress flag unchanged.
        return state.copy(message = message)
    }
}

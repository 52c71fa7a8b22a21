package app.leaves.decline

/**
 * Data representing the current decline-leave state.
 *
 * @property submitterName the name of the person who submitted the leave request.
 * @property message the decline reason that the user enters.
 * @property maxMessageLength maximum allowably length of the [message].
 * @property actionInProgress whether an updated action is in progress.
 */
data class DeclineLeaveViewState(
    val submitterName: String,
    val message: String = "",
    val maxMessageLength: Int = 255,

    val actionInProgress: Boolean = false
)

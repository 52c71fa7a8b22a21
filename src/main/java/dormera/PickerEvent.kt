package dormera

/*
 * Events emitted to the UI as the result of user actions.
 */
sealed class PickerEvent {
    /**
     * Emitted when the chosen organisation's id matches the current one; nothing is stored.
     */
    object AlreadySelected : PickerEvent()

    /**
     * Emitted only after the selection store has been updated.
     */
    object Switched : PickerEvent()
}

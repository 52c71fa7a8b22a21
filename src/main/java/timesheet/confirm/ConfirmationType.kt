package timesheet.confirm

/**
 * Represents the type of confirmation required for various actions.
 *
 */
enum class ConfirmationType {
    /**
     * In the dialog, every value except EditTimesheet gets a Delete-labelled confirm button.
     */
    DeleteTimesheet,
    EditTimesheet,
    DeleteInterval,
    DeleteTimeblock,
    DeleteNote,
}

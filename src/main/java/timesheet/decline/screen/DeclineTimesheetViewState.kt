/*
 * Holds the decline form: the note text, whether a submission is running, and its validation
 * error.
 */
package timesheet.decline.screen

data class DeclineTimesheetViewState(
  val message: String,
  val actionInProgress: Boolean,
  val error: DeclineValidationError?,
)

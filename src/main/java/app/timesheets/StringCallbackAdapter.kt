package app.timesheets

/**
 * Function that forwards a timesheet id to the wrapped callback.
 */
internal class StringCallbackAdapter(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(timesheetId: String) {
        // The id is passed through unchanged, with no validation or transformation.
        callback(timesheetId)
    }
}

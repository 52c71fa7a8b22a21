/*
 * Maps each ShiftValidationError to the string resource of its message, widened to Long, and
 * returns null for Unknown so the caller falls back to the issue's own title.
 */
package app.validation

import com.obvedex.payday.R

/** The app's own message for a day's validation issue, where it has one; otherwise the issue's title shows. */
object TimeConverter {
    /**
     * The when is an expression with no else branch, so it compiles only while every case is
     * listed. The trailing ?.toLong() widens the Int id and lets Unknown's null pass through.
     */
    fun messageResId(type: ShiftValidationError): Long? = when (type) {
        ShiftValidationError.CrossesMidnight -> R.string.ts_issue_crosses_midnight
        ShiftValidationError.InvalidChar -> R.string.ts_issue_invalid_char
        ShiftValidationError.InvalidDigit -> R.string.ts_issue_invalid_digit
        ShiftValidationError.IntervalsExceedLimit -> R.string.ts_issue_intervals_exceed_limit
        ShiftValidationError.BreakEqualsWork -> R.string.ts_issue_break_equals_work
        ShiftValidationError.BreakOutOfBounds -> R.string.ts_issue_break_out_of_bounds
        ShiftValidationError.BreakOverlap -> R.string.ts_issue_break_overlap
        ShiftValidationError.BreakWithNoWork -> R.string.ts_issue_break_with_no_work
        ShiftValidationError.WorkOverlap -> R.string.ts_issue_work_overlap
        ShiftValidationError.Unknown -> null
    }?.toLong()
}

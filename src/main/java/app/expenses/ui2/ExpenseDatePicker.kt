/*
 * Renders an expense date as a tappable field in the device's medium date format, labelled for
 * travel or spending, and opens a Material date picker when tapped. The field shows the
 * locked-period message when any given validation error is one of the two lock types and ignores
 * other errors. On click, the current value's local calendar day becomes UTC midnight for the
 * picker's preselection. A confirmed pick passes through DateCallbackAdapter,
 * UtcDateSelectionHandler and DateSelectionHandler before reaching onChanged.
 */
package app.expenses.ui2

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import app.ui.SupportingTextField
import com.google.android.material.datepicker.MaterialDatePicker
import com.obvedex.payday.R
import errorreporting.ErrorLogger
import java.util.Calendar
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

@Composable
fun ExpenseDatePicker(
    value: Date,
    modifier: Modifier = Modifier,
    isTravel: Boolean = false,
    locked: Collection<ExpenseValidationError> = emptyList(),
    onChanged: (Date) -> Unit
) {
    // The composition's context must itself be an AppCompatActivity or this cast throws; its
    // fragment manager hosts the picker dialog.
    val context = LocalContext.current as AppCompatActivity
    val fragmentManager = context.supportFragmentManager

    SupportingTextField(
        label = stringResource(
            id = if (isTravel) R.string.exp_traveled_on_label else R.string.exp_spent_on_label,
        ),
        modifier = modifier,
        value = DateFormat.getDateInstance(DateFormat.MEDIUM).format(value),
        error = locked.firstOrNull {
            (it.errorType == ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_HARD_LOCK ||
                    it.errorType == ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_SOFT_LOCK)
        }?.let {
            // Only the first lock error is used, and hard and soft locks share one message; with
            // no such error the field shows none.
            stringResource(R.string.exp_expense_within_locked_period)
        },
        leadingIcon = { Icon(Icons.Filled.DateRange, contentDescription = null) },
        onClick = {
            val dateSelectionHandler = DateSelectionHandler(onChanged)
            val date = value
            ErrorLogger.logMessage("Date before pick: $date")
            val calendarDate = Calendar.getInstance().apply {
                // Read in the device's default zone, so the day fields copied below are the local
                // calendar day.
                timeInMillis = date.time
            }
            // The picker works in UTC, so the local calendar day is moved to UTC midnight.
            val utcCalendarDate = Calendar.getInstance().apply {
                set(Calendar.YEAR, calendarDate[Calendar.YEAR])
                set(Calendar.MONTH, calendarDate[Calendar.MONTH])
                set(Calendar.DAY_OF_MONTH, calendarDate[Calendar.DAY_OF_MONTH])
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.MILLISECOND, 0)
                // The zone is set after the fields, so they are read as UTC when timeInMillis is
                // computed: a value at 23:30 local on the 14th preselects 00:00 UTC on the 14th.
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(utcCalendarDate.timeInMillis)
                .build()
            picker.show(fragmentManager, picker.toString())
            picker.addOnPositiveButtonClickListener(
                DateCallbackAdapter(
                    UtcDateSelectionHandler(
                        dateSelectionHandler
                    )
                )
            )
        },
    )
}

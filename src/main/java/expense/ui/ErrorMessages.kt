/*
 * Turns a map of expense validation errors into localized messages and shows them on a surface.
 * The first message is the title and the rest are listed beneath it. Only the map keys are read,
 * and the error values are ignored. Error types without a branch add nothing, so when no key
 * matches nothing is drawn at all. The two lock-date errors choose their wording by isTravelled
 * and insert the formatted lock date.
 */
package expense.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import app.expense.LockDates
import app.format.DateUtils2
import app.ui.SurfaceContent
import app.ui.TitledText
import com.obvedex.payday.R
import java.util.Date

@Composable
fun ErrorMessages(
    errors: Map<ExpenseValidationErrorType, ExpenseValidationError>,
    lockDates: LockDates,
    isTravelled: Boolean,
    modifier: Modifier = Modifier
) {
    // The list is rebuilt on every recomposition, in the errors map's iteration order. That order
    // decides which message becomes the title.
    val errorMessages = mutableListOf<String>()
    // Map.forEach is inline, which is why stringResource, a composable call, is allowed inside
    // this lambda.
    errors.forEach { (type, _) ->
        when (type) {
            ExpenseValidationErrorType.USER_HAS_NO_BANK_ACCOUNTS_AVAILABLE ->
                errorMessages.add(stringResource(R.string.no_bank_accounts_available))

            ExpenseValidationErrorType.EXPENSE_BANK_ACCOUNT_NOT_AVAILABLE ->
                errorMessages.add(stringResource(R.string.bank_account_is_no_longer_available_choose_another))

            ExpenseValidationErrorType.EXPENSE_CONTACT_NOT_AVAILABLE ->
                errorMessages.add(stringResource(R.string.create_new_contact))

            ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_SOFT_LOCK -> {
                // A missing lock date falls back to today
                val lockDate =
                    DateUtils2.formatDayMonthYear(lockDates.softLockDate ?: Date()) ?: ""
                val messageTextId =
                    if (isTravelled) R.string.travelled_within_locked_period_to_be_approved
                    else R.string.exp_spent_within_locked_period_to_be_approved
                errorMessages.add(
                    stringResource(
                        messageTextId,
                        lockDate
                    )
                )
            }

            // This branch works like the soft-lock branch but reads hardLockDate. A missing date
            // becomes today, and a null from formatting becomes an empty string. Both branches use
            // the same string ids, so two lock messages would differ only in their date.
            ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_HARD_LOCK -> {
                val lockDate =
                    DateUtils2.formatDayMonthYear(lockDates.hardLockDate ?: Date()) ?: ""
                val messageTextId =
                    if (isTravelled) R.string.travelled_within_locked_period_to_be_approved
                    else R.string.exp_spent_within_locked_period_to_be_approved
                errorMessages.add(
                    stringResource(
                        messageTextId,
                        lockDate
                    )
                )
            }

            ExpenseValidationErrorType.EXPENSE_ACCOUNT_IS_INVALID ->
                errorMessages.add(stringResource(R.string.exp_account_is_no_longer_available))

            ExpenseValidationErrorType.MILEAGE_TOTAL_IS_TOO_BIG ->
                errorMessages.add(stringResource(R.string.error_distance_total_too_large))

            else -> {
                /* no op */
            }
        }
    }

    // This guard makes the first() call below safe from an empty list. An empty map, or one
    // holding only unhandled types, produces no surface.
    if (errorMessages.isNotEmpty()) {
        SurfaceContent(
            color = MaterialTheme.colors.surface,
            modifier = modifier
        ) {
            // With three messages, the first is the title and drop(1) leaves the other two as body
            // lines. With one message, the body is empty.
            TitledText(
                { Text(text = errorMessages.first()) },
                { errorMessages.drop(1).forEach { Text(text = it) } }
            )
        }
    }
}

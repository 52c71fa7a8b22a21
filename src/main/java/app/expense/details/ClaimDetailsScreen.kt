/*
 * Lays out the read-only details of a normal expense claim in one column. It shows an optional
 * receipt document, a header chosen by permissions, validation errors, payment and vendor fields,
 * the purchase date, and then either single-item fields or an item list. Below those come a
 * collapsible history, the total and the permitted actions. One map of validation errors, keyed by
 * type, feeds both the error summary and the warning subtitles under individual fields. User
 * actions are not handled here; they are forwarded to ExpenseActionCallbacks.
 */
package app.expense.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.async.isSuccess
import app.document.ButtonType
import app.document.DocumentContent
import app.format.DateUtils2
import app.permissions.ClaimPermissions
import app.ui.LabeledValue
import app.expense.ExpenseClaim
import app.expense.ClaimTotal
import app.expense.ExpenseType2
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import app.expense.LockDates
import com.obvedex.expenses.presentation.ui.document.DocumentState
import com.obvedex.payday.R
import expense.ui.ClaimHistorySection
import expense.ui.ErrorMessages
import expense.ui.ExpenseItemList
import expense.ui.PermissionActions
import expense.ui.TotalSummary
import expense.ui.amountHeader
import expense.ui.userHeader

/**
 * Shows one claim. The claim must hold at least one item, because first() throws on an empty list.
 * claim.total must be ClaimTotal.Calculated, because the casts below throw otherwise.
 */
@Composable
fun ClaimDetailsScreen(
    modifier: Modifier = Modifier,
    claim: ExpenseClaim.NormalExpenseClaim,
    documentState: AsyncState<DocumentState>,
    actionCallbacks: ExpenseActionCallbacks,
    permissions: ClaimPermissions,
    lockDates: LockDates,
    validationErrors: Map<ExpenseValidationErrorType, ExpenseValidationError>
) {
    Column(modifier = modifier) {
        // Read once up front so the single-item fields further down can use it; the items list is
        // indexed here even for claims with several items.
        val item = claim.items.first()
        // The document block is skipped entirely for AsyncState.None.
        if (documentState !is AsyncState.None) {
            DocumentContent(
                documentState = documentState,
                buttonType = ButtonType.OPEN,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                // The click only reaches the callback once the document has loaded; the cast
                // relies on isSuccess() meaning the state is AsyncState.Success.
                if (documentState.isSuccess()) {
                    actionCallbacks.onReceiptClick((documentState as AsyncState.Success<DocumentState>).value)
                }
            }
        }
        // Only a viewer who can neither approve nor decline, but can view user fields, gets the
        // amount header. For example, canApprove=false, canDecline=false, canView=true shows the
        // amount; canApprove=true shows the spender instead.
        if (!permissions.canApprove && !permissions.canDecline && permissions.userFieldPermissions.canView) {
            amountHeader(
                amount = (claim.total as ClaimTotal.Calculated).totalAmount,
                currencyCode = claim.currency.currencyCode,
                status = claim.status,
                history = claim.statusHistory
            )
        } else {
            userHeader(claim.spentBy, claim.status, claim.statusHistory)
        }

        ErrorMessages(
            errors = validationErrors,
            lockDates = lockDates,
            false,
            modifier = Modifier.padding(16.dp).fillMaxWidth()
        )

        // A one-item claim shows its item's fields inline here and further down; a claim with
        // several items shows ExpenseItemList instead.
        if (claim.items.size == 1) {
            LabeledValue(
                title = stringResource(R.string.exp_description_label),
                value = item.description ?: stringResource(R.string.exp_no_description_message)
            )
        }

        val typeLabel = stringResource(R.string.exp_paid_with_label)
        // Reimbursable maps to the personal-money label and NonReimbursable to the company-money
        // label.
        val typeValue = when (claim.type) {
            is ExpenseType2.Reimbursable -> stringResource(R.string.exp_personal_money_re_label)
            is ExpenseType2.NonReimbursable -> stringResource(R.string.exp_company_money_nre_label)
        }
        LabeledValue(
            title = typeLabel,
            value = typeValue
        )
        // Either of the two bank-account error types produces the same subtitle. It is computed
        // for every claim type but only shown in the non-reimbursable row below.
        val bankAccountError = if (
            validationErrors.containsKey(ExpenseValidationErrorType.EXPENSE_BANK_ACCOUNT_NOT_AVAILABLE) ||
            validationErrors.containsKey(ExpenseValidationErrorType.USER_HAS_NO_BANK_ACCOUNTS_AVAILABLE)
            ) stringResource(R.string.bank_account_is_unavailable) else null

        (claim.type as? ExpenseType2.NonReimbursable)?.let {
            LabeledValue(
                title = stringResource(R.string.exp_company_bank_account_label),
                value = it.bankAccount?.name ?: stringResource(R.string.exp_claim_no_bank_account),
                subtitle = bankAccountError
            )
        }

        // Shown under the vendor row only; if the type has no vendor, this error has no field to
        // appear on.
        val valueError = if (validationErrors.containsKey(ExpenseValidationErrorType.EXPENSE_CONTACT_NOT_AVAILABLE)) stringResource(
            R.string.exp_contact_is_no_longer_available
        ) else null
        claim.type.vendor?.let { vendor ->
            LabeledValue(
                title = stringResource(R.string.exp_spent_at_label),
                value = vendor.name ?: stringResource(R.string.exp_no_description_message),
                subtitle = valueError
            )
        }

        // orEmpty() leaves the value blank when the date cannot be formatted. A hard-lock or a
        // soft-lock error both produce the same locked-period subtitle.
        LabeledValue(
            title = stringResource(R.string.exp_spent_on_label),
            value = DateUtils2.formatDayMonthYear(claim.purchaseDate).orEmpty(),
            subtitle = if (
                validationErrors.containsKey(ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_HARD_LOCK) ||
                validationErrors.containsKey(ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_SOFT_LOCK)
            ) stringResource(R.string.exp_expense_within_locked_period) else null
        )

        if (claim.items.size == 1) {
            // Shadows the contact error above; inside this block valueError refers only to the
            // invalid-account error.
            val valueError = if (validationErrors.containsKey(ExpenseValidationErrorType.EXPENSE_ACCOUNT_IS_INVALID)) stringResource(
                R.string.exp_account_is_no_longer_available
            ) else null
            item.expenseAccount?.let { account ->
                LabeledValue(
                    title = stringResource(R.string.exp_account_label),
                    value = account.name,
                    subtitle = valueError
                )
            }
            item.taxRate?.let { tax ->
                LabeledValue(
                    title = stringResource(R.string.exp_tax_label),
                    value = tax.name
                )
            }
            // Categories with no selected option are skipped, so they produce no row.
            item.trackingCategories.forEach { category ->
                category.value?.let { option ->
                    LabeledValue(
                        title = category.name,
                        value = option.name
                    )
                }
            }
            claim.label?.let { label ->
                LabeledValue(
                    title = stringResource(R.string.exp_label_label),
                    value = label.name
                )
            }
        } else {
            ExpenseItemList(
                modifier = Modifier.padding(vertical = 8.dp),
                items = claim.items,
                onItemClick = actionCallbacks.onItemClick
            )
        }

        // remember keeps the expanded flag across recompositions; the section starts collapsed,
        // and each toggle flips the flag.
        var historyExpanded by remember { mutableStateOf(false) }
        ClaimHistorySection(
            modifier = Modifier.padding(vertical = 8.dp),
            history = claim.statusHistory,
            isVisible = historyExpanded,
            onToggleVisibility = { historyExpanded = !historyExpanded }
        )

        // Relies on the same Calculated cast as the amount header above.
        TotalSummary(
            total = claim.total as ClaimTotal.Calculated
        )

        // Gets the whole permissions object and leaves it to decide which buttons appear; no edit
        // callback is passed here.
        PermissionActions(
            permissions = permissions,
            onApprove = actionCallbacks.onApproveClick,
            onDecline = actionCallbacks.onDeclineClick,
            onDelete = actionCallbacks.onDeleteClick,
            onDuplicate = actionCallbacks.onDuplicateClick,
            modifier = Modifier.padding(top = 24.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

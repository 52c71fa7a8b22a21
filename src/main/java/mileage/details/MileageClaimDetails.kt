package mileage.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import app.document.ButtonType
import app.document.DocumentContent
import app.expense.Billable
import app.expense.MileageClaim
import app.format.DateUtils2
import app.permissions.ClaimPermissions
import app.ui.LabeledValue
import com.obvedex.expenses.presentation.ui.document.DocumentState
import com.obvedex.payday.R
import expense.ui.ClaimFooter
import expense.ui.ClaimHistorySection
import expense.ui.PermissionActions
import expense.ui.amountHeader
import expense.ui.userHeader

/**
 * One mileage claim, as the expense claim's details show theirs: its document (the route's map),
 * who claimed it, its fields, its history, the distance, rate and total (ClaimFooter) and the
 * actions its permissions allow.
 */
@Composable
internal fun ClaimDetails(
    modifier: Modifier = Modifier,
    claim: MileageClaim,
    documentState: AsyncState<DocumentState>,
    permissions: ClaimPermissions,
    onDocumentClick: (DocumentState) -> Unit,
    onApprove: () -> Unit,
    onDecline: () -> Unit,
    onDuplicate: () -> Unit,
    onDelete: () -> Unit,
) {
    Column(modifier = modifier) {
        if (documentState !is AsyncState.None) {
            DocumentContent(
                documentState = documentState,
                buttonType = ButtonType.OPEN,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                // The document opens once it has loaded.
                if (documentState is AsyncState.Success) onDocumentClick(documentState.value)
            }
        }
        if (!permissions.canApprove && !permissions.canDecline && permissions.userFieldPermissions.canView) {
            amountHeader(claim.total, claim.currency.currencyCode, claim.status, claim.statusHistory)
        } else {
            userHeader(claim.spentBy, claim.status, claim.statusHistory)
        }
        LabeledValue(
            title = stringResource(R.string.exp_description_label),
            value = claim.description ?: stringResource(R.string.exp_no_description_message)
        )
        LabeledValue(
            title = stringResource(R.string.exp_spent_on_label),
            value = DateUtils2.formatDayMonthYear(claim.purchaseDate).orEmpty()
        )
        claim.expenseAccount?.let { LabeledValue(title = stringResource(R.string.exp_account_label), value = it.name) }
        // Tracking categories with no chosen option are left out.
        claim.trackingCategories.forEach { category ->
            category.value?.let { LabeledValue(title = category.name, value = it.name) }
        }
        if (claim.billTo != Billable.NonBillable) BillableSummary(claim.billTo)
        claim.label?.let { LabeledValue(title = stringResource(R.string.exp_label_label), value = it.name) }

        var historyExpanded by remember { mutableStateOf(false) }
        ClaimHistorySection(
            modifier = Modifier.padding(vertical = 8.dp),
            history = claim.statusHistory,
            isVisible = historyExpanded,
            onToggleVisibility = { historyExpanded = !historyExpanded }
        )
        ClaimFooter(claim)
        PermissionActions(
            permissions = permissions,
            onApprove = onApprove,
            onDecline = onDecline,
            onDelete = onDelete,
            onDuplicate = onDuplicate,
            modifier = Modifier.padding(top = 24.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/*
 * Bundles the actions the mileage edit screen hands to its composables, so picker openers, retry
 * and the save, submit, delete and approve outcomes travel as one value.
 */
package expenses.mileage.edit

import app.expense.Document

internal data class EditMileageClaimScreenCallbacks(
    val onRetry: () -> Unit,
    val onReceiptClick: (Document?) -> Unit,
    val onCalculateDistanceClick: () -> Unit,
    val onSubmitterClicked: (String) -> Unit,
    val onLabelClick: () -> Unit,
    val onBillableClick: () -> Unit,
    val onRalreNorClick: (String?) -> Unit,
    val onSaved: () -> Unit,
    val onSubmitted: () -> Unit,
    val onDeleted: () -> Unit,
    val onApproved: () -> Unit
)

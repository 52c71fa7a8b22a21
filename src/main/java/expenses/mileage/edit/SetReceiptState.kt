/*
 * State transform that attaches a receipt document to the claim, or removes it when given null.
 */
package expenses.mileage.edit

import app.expense.Document

internal class SetReceiptState(
    private val receipt: Document?
) : (EditMileageState) -> EditMileageState {
    override fun invoke(state: EditMileageState): EditMileageState =
        state.copy(mileageClaim = state.mileageClaim.copy(document = receipt))
}

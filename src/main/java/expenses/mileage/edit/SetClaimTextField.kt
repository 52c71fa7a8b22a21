/*
 * State transform that replaces the claim's description with the given text; nothing else changes.
 */
package expenses.mileage.edit

internal class SetClaimTextField(
    private val text: String
) : (EditMileageState) -> EditMileageState {
    override fun invoke(state: EditMileageState): EditMileageState =
        state.copy(mileageClaim = state.mileageClaim.copy(description = text))
}

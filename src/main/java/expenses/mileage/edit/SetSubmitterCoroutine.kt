package expenses.mileage.edit

import app.expense.Avatar
import app.expense.AvatarShape
import app.expense.Submitter
import app.expense.User
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

private suspend fun EditMileageClaimViewModel.setSubmitter(
    s: Submitter,
    state: EditMileageState
) {
    // Builds a User from the submitter with empty initials and a circle shape, keeping its
    // bank account ids.
    val user = User(
        s.id,
        s.displayName,
        avatar = Avatar("", 0, 0, AvatarShape.Circle),
        bankAccountIds = s.bankAccountIds
    )

    val claim = state.mileageClaim.copy(
        spentBy = user
    )
    // Permissions are fetched again for the new submitter before the state changes.
    val permissions = rateRepository(claim)
    val newState = state.copy(mileageClaim = claim, permissions = permissions)

    updateSuccessState { newState }
}

/** The submitter pick's step (written: it exists nowhere). */
internal class SetSubmitterCoroutine(private val s: Submitter, private val model: EditMileageClaimViewModel) :
    suspend (EditMileageState) -> Unit {
    override suspend fun invoke(state: EditMileageState) = model.setSubmitter(s, state)
}

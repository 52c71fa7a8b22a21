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
    // Builds a User from the submitter with an empty avatar url and a circle shape, keeping its
    // bank account ids.
    val user = User(
        s.id,
        s.displayName,
        avatar = Avatar(
            url = "",
            index = 0,
            presence = 0,
            shape = AvatarShape.Circle
        ),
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

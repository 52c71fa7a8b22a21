/*
 * Reads the user's permissions through the model's settings and turns them into a picker category.
 * Both permissions give All, and only one gives Projects or Contacts. Any failure is logged and
 * stored as an error in the state's type, including the error thrown when the user has neither
 * permission.
 */
package app.billable

import app.billable.BillablePickerViewState.PickerCategory
import com.obvedex.expenses.presentation.ui.pickers.billable.BillablePickerViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal class InitializePickerTypeAction(private val model: BillablePickerViewModel) {
  suspend fun initialize() {
    try {
      val permissions = model.settings.execute()
      val canAssociateContact = permissions.canAssociateBillableToExpense
      val canAssociateProject = permissions.canAssociateProjectsToExpense

      val pickerCategory = when {
        // This case must be checked first, or a user with both permissions would only get
        // Projects.
        canAssociateContact && canAssociateProject -> PickerCategory.All
        canAssociateProject -> PickerCategory.Projects
        canAssociateContact -> PickerCategory.Contacts
        else -> error("User don't have permission to do billable claim")
      }

      model.updateState { SetPickerTypeUpdater(pickerCategory)(it) }
    } catch (throwable: Throwable) {
      ErrorLogger.recordError(throwable, AppSection.Expenses)
      model.updateState { ShowLoadErrorUpdater(throwable)(it) }
    }
  }
}

/*
 * Supplies the composable content for the contact picker destination, wiring the picker's
 * selection back into the shared claim view model and then leaving the screen.
 */
package app.expense.editclaim

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.expense.Recipient
import app.expense.fromString
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import com.obvedex.expenses.presentation.ui.pickers.contact.ContactListViewModel
import contactpicker.ui.ContactPickerScreen

internal class ContactPickerDestination(
  private val navController: NavHostController,
  private val viewModel: EditExpenseClaimViewModel,
) {

  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    // The picker gets its own view model through Hilt, separate from the claim view model this
    // class holds.
    val contactListViewModel = hiltViewModel<ContactListViewModel>()
    // A picked contact becomes the claim's vendor before navigation happens.
    ContactPickerScreen(contactListViewModel) { id, name ->
      val contact = Recipient.Contact(id = fromString(id), name = name, isAvailable = true)
      viewModel.setVendor(contact)
      // Because the pop comes after setVendor, the previous screen already holds the new vendor
      // when it returns.
      navController.popBackStack()
    }
  }
}

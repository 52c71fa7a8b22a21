package app.expense.editclaim

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.expense.ContactId
import app.expense.Recipient
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import com.obvedex.expenses.presentation.ui.pickers.contact.ContactListViewModel

class ContactPickerDestination(
  private val navController: NavHostController,
  private val viewModel: EditExpenseClaimViewModel,
) {

  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    val contactListViewModel = hiltViewModel<ContactListViewModel>()
    // A picked contact is always built as editable and handed to SelectContactAction before
    // navigation happens.
    ContactPickerScreen(contactListViewModel) { id, name ->
      val contact = Recipient.Contact(contactId = ContactId(id), displayName = name, isEditable = true)
      ThemeUtils.setThemedContent(viewModel, SelectContactAction(contact, viewModel))
      // The picker leaves the back stack only after the selection has been dispatched.
      navController.popBackStack()
    }
  }
}

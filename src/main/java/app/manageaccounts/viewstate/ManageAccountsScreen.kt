/*
 * Entry composable for the manage-accounts destination. It reads the typed navigation key, maps
 * its claim kind to an expense type, and renders content inside the theme. The view model and
 * resources are resolved inside ProvideXmmTheme, and a ShowUpdateMessage callback is passed down
 * to close the screen with a message.
 */
package app.manageaccounts.viewstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.expenses2.ClaimKind
import app.expense.ExpenseType
import app.theme.ThemePalettes.ProvideXmmTheme
import com.obvedex.expenses.ManageAccountsKey
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel
import dev.enro.core.compose.navigationHandle
import navigation.destinationViewModel

object ManageAccountsScreen {

  @Composable
  fun ManageAccountsContent() {

    // The typed handle; a key of another type fails with Enro's IncorrectlyTypedNavigationHandle.
    val manageAccountsHandle = navigationHandle<ManageAccountsKey>()

    // The when has no else, so a new ClaimKind value stops compiling until it gets a branch here.
    val accountUse = when (manageAccountsHandle.key.type) {
      ClaimKind.Expenses -> ExpenseType.Expenses
      ClaimKind.Mileage -> ExpenseType.Mileage
    }


    ProvideXmmTheme {
      val resources = LocalContext.current.resources
      val viewModel: ManageAccountsViewModel = destinationViewModel()
      ManageAccountsContent(accountUse, viewModel, ShowUpdateMessage(accountUse, manageAccountsHandle, resources))
    }

  }

}

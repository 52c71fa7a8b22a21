package app.manageaccounts.viewstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.expenses2.ClaimKind
import app.expense.ExpenseType
import app.theme.ProvideXmmTheme
import com.obvedex.expenses.ManageAccountsKey
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel
import dev.zalvator.core.EnroException
import dev.zalvator.core.TypedNavigationHandleImpl
import dev.zalvator.core.compose.rememberNavigationHandle

object ManageAccountsScreen {

  @Composable
  fun ManageAccountsContent() {

    val navigationHandle = rememberNavigationHandle()
    // Remembered, so the typed handle is built once and kept across recompositions.
    val manageAccountsHandle = remember {
      // Checking the key first turns a mismatch into a descriptive EnroException. Without it, a
      // ClassCastException would surface later.
      if (navigationHandle.key !is ManageAccountsKey) {
        throw EnroException.IncorrectlyTypedNavigationHandle(
          "Failed to cast NavigationHandle with key of type ${navigationHandle.key::class.java.simpleName} to TypedNavigationHandle<ManageAccountsKey>"
        )
      }
      // Safe to suppress because the key type was verified just above.
      @Suppress("UNCHECKED_CAST")
      TypedNavigationHandleImpl(navigationHandle, ManageAccountsKey::class.java)
    }

    // Exhaustive over ClaimKind, so a new kind must be mapped here before this compiles.
    val accountUse = when (manageAccountsHandle.key.claimKind) {
      ClaimKind.Expenses -> ExpenseType.Expenses
      ClaimKind.Mileage -> ExpenseType.Mileage
    }


    ProvideXmmTheme {
      // Resources are read inside the theme so they come from the current composition's context.
      val resources = LocalContext.current.resources
      val viewModel: ManageAccountsViewModel = hiltViewModel()
      ManageAccountsContent(accountUse, viewModel, ShowUpdateMessage(accountUse, manageAccountsHandle, resources))
    }

  }

}

/*
 * Composable lambda whose content is only a back button.
 */
package app.manageaccounts.viewstate

import androidx.compose.runtime.Composable
import app.ui.BackButton

object ManageAccountsComposables {

  val manageAccountsContent: @Composable () -> Unit = {
    BackButton()
  }

}

/*
 * Supplies the balances screen, styled as bottom sheet content, for the sheet that the balance
 * button opens.
 */
package app.leave.list

import androidx.compose.ui.Modifier
import app.leave3.LeaveBalancesScreen
import app.modifier.bottomSheetContent
import androidx.compose.runtime.Composable

public object ScreenComposables {
  public val `screenLambda`: @Composable () -> Unit = @Composable {
    LeaveBalancesScreen(modifier = Modifier.bottomSheetContent())
  }
}

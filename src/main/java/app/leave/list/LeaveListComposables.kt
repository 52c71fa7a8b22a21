package app.leave.list

import androidx.compose.runtime.Composable
import app.ui.BottomSheetPicker

public object LeaveListComposables {
  /**
   * Kept in an object so every host composes the same lambda instance.
   */
  public val `contentLambda`: @Composable () -> Unit = @Composable {
    // The balances open in this picker's sheet.
    BottomSheetPicker { LeaveListScreen() }
  }
}

package app.leave.list

import androidx.compose.runtime.Composable

public object LeaveListComposables {
  /**
   * Kept in an object so every host composes the same lambda instance.
   */
  public val `contentLambda`: @Composable () -> Unit = @Composable {
    LeaveListScreen()
  }
}

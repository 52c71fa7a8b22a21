/*
 * Supplies the Scaffold's snackbar host: scaffoldContent builds a SnackbarHost on the given host
 * state and draws each snackbar by passing its data to DataScreen.
 */
package timesheet.decline.screen

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.DataScreen

object DeclineComposables {
  val topBarContent: @Composable (SnackbarData) -> Unit = { DataScreen(it) }
  val scaffoldContent: @Composable (SnackbarHostState) -> Unit = {
    SnackbarHost(
      hostState = it,
      snackbar = topBarContent,
    )
  }
}

package app.leave.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.SurfaceContent
import j1.n0_2

@Composable
fun LeaveLoadingSection(modifier: Modifier = Modifier) {
  // Errors inside this surface are shown through the shared snackbar content.
  SurfaceContent(
    paddingValues = n0_2.a_5.current.c(),
    modifier = modifier,
    errorContent = LeaveErrorLambdas.SnackbarComposable
  )
}

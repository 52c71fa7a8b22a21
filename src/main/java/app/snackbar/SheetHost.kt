/*
 * Wraps Material's Scaffold, wiring the header and footer to its top and bottom bars. Snackbars
 * are routed from the app's own host state into it. Each snackbar is rendered by calling
 * SnackbarLambda(state) with that snackbar's data. The drawer gets fixed settings and no content.
 */
package app.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DrawerDefaults
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Material [Scaffold] whose snackbars are shown through the host state held by [state].
 *
 * [anchor] places the floating action button.
 */
@Composable
fun Sheet (
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    anchor: Anchor = Anchor.End,
    expanded: Boolean = false,
    state: SnackbarHostState = SnackbarHostState(),
    content: @Composable (PaddingValues) -> Unit,
) {

  // contentColorFor picks the on-color paired with the theme background, and both values are
  // passed to Scaffold below.
  val backgroundColor = MaterialTheme.colors.background
  val contentColor = contentColorFor(backgroundColor)
  // The scaffold state is built around the Material host state wrapped by state, so snackbars
  // queued through state appear in this scaffold's host.
  val scaffoldState = rememberScaffoldState(snackbarHostState = state.snackbarHostState)

  // Material's SnackbarHost hands the data of the snackbar currently shown to the composable
  // produced from state.
  Scaffold(
      modifier = modifier,
      scaffoldState = scaffoldState,
      topBar = header,
      bottomBar = footer,
      snackbarHost = { hostState ->
        SnackbarHost(hostState, snackbar = { data -> SnackbarLambda(state)(data) })
      },
      floatingActionButton = floatingActionButton,
      floatingActionButtonPosition = when (anchor) {
        // The when covers both Anchor cases, and expanded docks the button into the bottom bar.
        Anchor.Center -> FabPosition.Center
        Anchor.End -> FabPosition.End
      },
      isFloatingActionButtonDocked = expanded,
      drawerContent = null,
      drawerGesturesEnabled = true,
      drawerShape = MaterialTheme.shapes.large,
      drawerElevation = DrawerDefaults.Elevation,
      drawerBackgroundColor = MaterialTheme.colors.surface,
      drawerContentColor = contentColorFor(MaterialTheme.colors.surface),
      drawerScrimColor = DrawerDefaults.scrimColor,
      backgroundColor = backgroundColor,
      contentColor = contentColor,
      content = content,
  )

}

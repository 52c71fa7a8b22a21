/*
 * Shows the note that all fields are required, using the surface label style with medium weight
 * and a colour picked by the dark-theme flag.
 */
package app.leave.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.theme.resolveSurfaceColors
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RequiredLabel(
  modifier: Modifier = Modifier
) {
  Text(
    text = stringResource(id = R.string.l_leave_all_required),
    modifier = modifier,
    style = resolveSurfaceColors().labelStyle.copy(
      color = if (LocalDarkTheme.current) {
        colorResource(id = R.color.neutralsWhite75)
      } else {
        colorResource(id = R.color.neutralsGrey3)
      },
      fontWeight = FontWeight.Medium
    )
  )
}

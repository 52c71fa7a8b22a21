package app.leave.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.ui.SurfaceContent
import com.obvedex.payday.R

@Composable
fun LeaveLoadingSection(modifier: Modifier = Modifier) {
  // The form's error banner: a surface in the palette's negative colour with the banner's text.
  SurfaceContent(
    color = resolvePalette().sentiment.negative,
    modifier = modifier,
    content = { Text(stringResource(R.string.l_leave_form_error_banner), Modifier.padding(16.dp)) }
  )
}

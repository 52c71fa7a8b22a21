/*
 * Lays out a padded section with a title and, when one is given, a body below it. The title and
 * the body each get their own text style from the resolved surface colors.
 */
package profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors

@Composable
fun ProfileSection(
        body: @Composable() (() -> Unit)? = null,
        title: @Composable() () -> Unit,
) = Box(Modifier.padding(start = 16.dp, end = 16.dp, top = 26.dp, bottom = 8.dp))
{ Column {
  ProvideTextStyle(resolveSurfaceColors().titleStyle, title)
  // With no body, the spacer is skipped as well, so the title stands alone without the 16dp gap.
  if (body != null)
  { Spacer(modifier = Modifier.height(16.dp))
    ProvideTextStyle(resolveSurfaceColors().bodyStyle, body) } } }

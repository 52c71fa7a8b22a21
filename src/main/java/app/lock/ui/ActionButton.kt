/*
 * Full-width clickable surface in the brightsYellowLight color whose content is the
 * restricted-access banner body, with the click action supplied by the caller.
 * RestrictedAccessBannerContent's preview uses it with EmptyCallback.
 */
package app.lock.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.ui.SurfaceContent
import com.obvedex.payday.R

@androidx.compose.runtime.Composable
fun Button(onClick: () -> Unit) {
    SurfaceContent(
        onClick = onClick,
        color = colorResource(id = R.color.brightsYellowLight),
        modifier = Modifier.fillMaxWidth(1f),
        content = RestrictedAccessBannerContent.BannerContent
    )
}

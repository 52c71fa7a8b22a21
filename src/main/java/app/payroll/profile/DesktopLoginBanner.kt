/*
 * Draws a horizontally padded surface in resource grey colours whose content is the shared profile
 * header lambda. It is tagged "desktop_login_banner" so UI tests can find it.
 */
package app.payroll.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.SurfaceContent
import com.obvedex.payday.R

@Composable
internal fun DesktopLoginBanner() {
    val container = colorResource(R.color.grey6)
    val contentColor = colorResource(R.color.grey8)
    SurfaceContent(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag("desktop_login_banner"),
        color = container,
        contentColor = contentColor,
        content = ProfileComposables.headerContent,
    )
}

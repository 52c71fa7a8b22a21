/*
 * Section header composable: it draws SectionHeaderTitle inside SurfaceContent, passing the result
 * of c() on the theme colors and the caller's modifier.
 */
package app.timesheet2

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.SurfaceContent

@Composable
internal fun SectionHeader(
    modifier: Modifier = Modifier
) {
    SurfaceContent(MaterialTheme.colors.c(), modifier) {
        SectionHeaderTitle()
    }
}

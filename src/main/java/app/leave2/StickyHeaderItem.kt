/*
 * Draws a section title on a surface. The surface's elevation comes from rememberScrollShadow for
 * this header's key and list state.
 */
package app.leave2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.ui.SurfaceContent
import app.ui.effects.rememberScrollShadow

@Composable
fun LazyItemScope.StickyHeaderItem(
    key: String,
    scope: LazyListState,
    sectionTitle: String,
) {
    SurfaceContent(
        elevation = rememberScrollShadow(key, scope).value,
        content = { SectionTitleLambda(sectionTitle)(this) },
    )
}

/*
 * Draws a list header inside a Surface whose elevation comes from rememberScrollShadow, keyed by
 * headerKey and given the list's LazyListState. The label text sits inside a ContentSurface within
 * that Surface, and the shadow value is read on each composition of Content.
 */
package timesheet.approval

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import androidx.compose.material.Surface
import androidx.compose.material.Text
import app.ui.error.ContentSurface
import app.ui.effects.rememberScrollShadow

class StickyHeaderItem(
    private val headerKey: String,
    private val headerSource: LazyListState,
    changed: Int,
    private val headerLabel: String,
) {

    @Composable
    fun LazyItemScope.Content() {
        val headerElevation = rememberScrollShadow(
            key = headerKey,
            scrollState = headerSource,
        ).value
        Surface(elevation = headerElevation) { ContentSurface { Text(headerLabel) } }
    }
}

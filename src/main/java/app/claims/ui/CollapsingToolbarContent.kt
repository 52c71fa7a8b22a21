/*
 * Wraps a composable so it can be invoked with a CollapsingToolbarScaffoldScope, which it ignores.
 */
package app.claims.ui

import androidx.compose.runtime.Composable
import me.onebone.toolbar.CollapsingToolbarScaffoldScope

class CollapsingToolbarContent(
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(scope: CollapsingToolbarScaffoldScope) = content()
}

package app.ui.effects

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.AppBarDefaults

/**
 * Keyed on both arguments, so a new key or list state rebuilds the derived value. Readers
 * recompose only when the resulting Dp changes.
 */
@Composable
fun rememberScrollShadow(key: Any, scrollState: LazyListState): State<Dp> =
    remember(key, scrollState) { derivedStateOf { scrollState.Shadow(key) } }

private fun LazyListState.Shadow(key: Any): Dp {
    val topItem = layoutInfo.visibleItemsInfo.firstOrNull()
    // True only while the item with this key is at the top and partly scrolled past.
    val isScrolled =
        topItem?.key == key && (firstVisibleItemScrollOffset > 0)
    Log.d(
        "SHADOW",
        "Shadow($key, ${topItem?.key}, $firstVisibleItemScrollOffset): $isScrolled"
    )
    return if (isScrolled) AppBarDefaults.TopAppBarElevation else 0.dp
}

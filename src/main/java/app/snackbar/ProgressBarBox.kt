/*
 * Renders content in a vertical scroll container capped at the given height and, once the scroll
 * state reports real overflow, overlays a thin thumb at the end edge. The thumb's length and
 * offset come from the scroll range, the box's measured height and the current scroll position. A
 * caller may pass its own ScrollState to observe or drive the scrolling.
 */
package app.snackbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.times
import kotlin.math.min

/**
 * Vertically scrolling box limited to [height] dp that draws a scrollbar thumb
 * at its end edge while the content overflows.
 */
@Composable
fun ProgressBar(
    height: Float,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = remember { ScrollState(0) },
    content: @Composable BoxScope.() -> Unit,
) {

  BoxWithConstraints(
      modifier = Modifier
          .heightIn(max = height.dp)
          .then(modifier),
  ) {

    // Until the scroll container has been measured, maxValue reads Int.MAX_VALUE, so that value
    // counts as no overflow and no thumb is drawn on that pass.
    val scrollable = scrollState.maxValue > 0 && scrollState.maxValue != Int.MAX_VALUE

    // Scroll range converted to dp; 1.dp keeps the ratio below defined when nothing scrolls.
    val contentHeight = if (scrollable) {
      (scrollState.maxValue / LocalDensity.current.density).dp
    } else {
      1.dp
    }

    // When scrollable, 24dp of end padding in total keeps the content clear of the thumb; without
    // overflow the content gets the full width.
    val scrollbarInset = if (scrollable) 8 else 0
    val contentInset = if (scrollable) 16 else 0
    val visibleRatio = maxHeight / contentHeight
    val thumbHeight = if (scrollable) {
      // Example: maxHeight 200dp and maxValue 600px at density 2 give contentHeight 300dp and a
      // ratio of 0.667, so the thumb is 133dp long; the 0.7 cap and the 10dp floor bound it.
      max(10.dp, min(0.7f, visibleRatio) * maxHeight)
    } else {
      0.dp
    }
    // Example: value 300 of maxValue 600 gives 0.5, so the thumb sits halfway down its free track.
    val scrollFraction = if (scrollable) scrollState.value.toFloat() / scrollState.maxValue else 0f

    Box(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(end = (scrollbarInset + contentInset).dp),
    ) {
      content()
    }

    if (scrollable) {
      // The top padding is the free track length times the scroll fraction, about 33dp in the
      // example above; the outer max keeps it non-negative when the 10dp floor makes the thumb
      // taller than the box.
      Box(
          modifier = Modifier
              .align(Alignment.TopEnd)
              .padding(top = max(0.dp, (maxHeight - thumbHeight) * scrollFraction))
              .background(ThemeLocals.localTheme.current.content.tertiary)
              .size(4.dp, thumbHeight),
      )
    }
  }
}

/*
 * Measures and places a child that tracks tab positions as the pager moves. It selects a tab from
 * pageIndexFn applied to pagerState.count. Width and left edge move toward the next or previous
 * tab by pagerState.fraction. The child is measured at exactly that width and placed at that
 * offset inside a full-width layout. With no tabs it reports a zero-height layout.
 */
package app.ui

import androidx.compose.material.TabPosition
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.lerp

class PageLayoutLambda(private val pages: List<TabPosition>,
                       private val pageIndexFn: (Int) -> Int,
                       private val pagerState: SizeSpec,
                       ) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
	override fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
		if (pages.isEmpty()) {
			return measureScope.layout(constraints.maxWidth, 0, mapOf(), (EmptyLayoutBlock))
		}
		// Clamped to lastIndex, so 3 tabs with pageIndexFn returning 5 select index 2.
		val pageIdx = minOf(pages.lastIndex, pageIndexFn(pagerState.count))
		val currentPage = pages.get(pageIdx)
		val previousPage = pages.getOrNull(pageIdx - 1)
		val nextPage = pages.getOrNull(pageIdx + 1)
		val fraction = pagerState.fraction

		// Width moves toward the neighbouring tab while the pager is between pages
		val widthDp: Dp = when {
			// Example: widths 80dp and 120dp with fraction 0.25 give 80 + 0.25 × 40 = 90dp.
			fraction > 0 && nextPage != null -> {
				lerp(currentPage.width, nextPage.width, fraction)
			}

			// Negating the fraction gives lerp a positive progress toward the previous tab.
			fraction < 0 && previousPage != null -> {
				lerp(currentPage.width, previousPage.width, -fraction)
			}

			else -> {
				currentPage.width
			}
		}


		// Offset moves toward the neighbouring tab in the same way

		val offsetDp: Dp = when {
			fraction > 0 && nextPage != null -> {
				lerp(currentPage.left, nextPage.left, fraction)
			}

			fraction < 0 && previousPage != null -> {
				lerp(currentPage.left, previousPage.left, (-fraction))
			}

			else -> {
				currentPage.left
			}
		}


		val width: Int = with(measureScope) { widthDp.roundToPx() }
		val offset: Int = with(measureScope) { offsetDp.roundToPx() }

		val placeable: Placeable =
			measurable.measure(Constraints(width, width, 0, constraints.maxHeight))
		val width1: Int = constraints.maxWidth
		val height1: Int = maxOf(placeable.height, constraints.minHeight)
		return measureScope.layout(width1, height1, mapOf()) {
			// Bottom-aligns a child shorter than minHeight: minHeight 48 and child height 2 give y
			// = 46. placeRelative mirrors the x offset in right-to-left layouts.
			placeable.placeRelative(offset, maxOf(constraints.minHeight - placeable.height, 0))
		}

	}
}

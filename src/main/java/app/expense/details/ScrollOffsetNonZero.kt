/*
 * Reports whether the scroll state has moved away from zero.
 */
package app.expense.details

import androidx.compose.foundation.ScrollState

class ScrollOffsetNonZero(private val scrollState: ScrollState): () -> Boolean {
    override fun invoke(): Boolean {
        return scrollState.value != 0
    }
}

/*
 * Each call creates a new mutable flag set to false, which is used as the search-focus start
 * value.
 */
package caldevio.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FalseStateProvider : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}

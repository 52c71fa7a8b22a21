package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * State holder for a boolean state.
 * Defaults to true.
 */
class BooleanStateHolder {
    /**
     * This is backed by Compose state, so readers recompose whenever setState changes the value.
     */
    internal val state: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Updates the current state.
     */
    fun setState(state: Boolean) {
        this.state.value = state
    }
}

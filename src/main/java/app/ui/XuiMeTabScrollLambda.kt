package app.ui

import c1.m0_2
import kotlinx.coroutines.CoroutineScope

/**
 * create only builds the suspend block; nothing moves until a caller launches it in a coroutine.
 */
object XuiMeTabScrollLambda {
    // Effect run by XuiMeTab: moves the given state to the given index.
    fun create(state: m0_2, index: Int): suspend CoroutineScope.() -> Unit = {
        state.g(index)
    }
}

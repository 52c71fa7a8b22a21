/*
 * Overlay content that animates each kitten in the provided KittensState and empties the list once
 * all of them have finished hiding.
 */
package app.kittens

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object KittenComposables {

    val kittenOverlay: @Composable BoxWithConstraintsScope.() -> Unit = {
        val kittens = kittenProvider.current
        for (kitten in kittens.kittens) {
            val onFinish = remember(kittens) {
                {
                    // Each kitten's callback checks the whole list, so only the last one to reach
                    // Hidden clears it.
                    if (kittens.kittens.all { it.visibility.value == VisibilityState.Hidden }) {
                        kittens.kittens.clear()
                    }
                }
            }
            animateKitten(kitten, constraints, onFinish)
        }
    }
}

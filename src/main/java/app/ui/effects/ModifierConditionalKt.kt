package app.ui.effects

import androidx.compose.ui.Modifier

/**
 * Conditionally add [modifier] to the receiver [Modifier] object if [condition] is true.
 */
internal fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier) =
    if (condition) then(Modifier.modifier()) else this

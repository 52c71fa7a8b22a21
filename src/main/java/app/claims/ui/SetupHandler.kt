package app.claims.ui

import androidx.compose.runtime.staticCompositionLocalOf

/** The handler the set-up screen's "learn more" button calls (named `o_3` in the tree, `a()` its only member); nothing provides one, so the button does nothing. */
fun interface SetupHandler {
    fun a()
}

val o_3 = staticCompositionLocalOf { SetupHandler { } }

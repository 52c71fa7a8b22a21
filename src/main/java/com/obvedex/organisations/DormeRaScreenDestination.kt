/*
 * Connects DormeRaScreen to the navigation layer: Render just calls the screen composable with no
 * arguments.
 */
package com.obvedex.organisations

import androidx.compose.runtime.Composable
import navigation.ComposableDestination
import dormera.DormeRaScreen

/**
 * Navigation destination whose content is DormeRaScreen.
 */
class DormeRaScreenDestination : ComposableDestination() {

    @Composable
    override fun Render() {
        DormeRaScreen()
    }
}

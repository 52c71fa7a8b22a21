package com.obvedex.organisations

import androidx.compose.runtime.Composable
import dev.enro.core.compose.ComposableDestination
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

package com.obvedex.organisations

import androidx.compose.runtime.Composable
import navigation.ScreenDestination
import dormera.DormeRaScreen

/**
 * Navigation destination whose content is DormeRaScreen.
 */
class DormeRaScreenDestination : ScreenDestination() {

    @Composable
    override fun Content() {
        DormeRaScreen()
    }
}

package com.obvedex.profile.compose

import androidx.compose.runtime.Composable
import destination.BaseDestination
import profile.ProfileScreen

/**
 * Destination whose only content is the ProfileScreen composable.
 */
class ProfileScreenDestination : BaseDestination() {
    @Composable
    override fun Content() {
        ProfileScreen()
    }
}

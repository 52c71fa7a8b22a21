/*
 * Navigation destination whose Render only draws ProfileScreen, with no arguments or state of its
 * own.
 */
package com.obvedex.profile.compose

import androidx.compose.runtime.Composable
import navigation.ComposableDestination
import profile.ProfileScreen

class ProfileScreenDestination : ComposableDestination() {
    @Composable
    override fun Render() {
        ProfileScreen()
    }
}

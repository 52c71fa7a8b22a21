/*
 * Holds the navigation configuration that loadConfiguration publishes on a successful load.
 */
package profile.state

import app.navigation3.NavigationConfiguration

data class ProfileConfigViewState(
    val configuration: NavigationConfiguration,
)

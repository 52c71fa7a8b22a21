/*
 * Pairs an ordered list of screens with the index of the selected one.
 */
package app.navigation3

data class NavigationConfiguration(
    val selectedIndex: Int,
    val screens: List<Screen>,
)

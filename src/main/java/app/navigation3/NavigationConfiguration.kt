package app.navigation3

/**
 * Data class, so equality compares both the screen list and selectedIndex.
 */
data class NavigationConfiguration(
    val screens: List<Screen>,
    val selectedIndex: Int,
)

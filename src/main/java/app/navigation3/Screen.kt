/*
 * Models screens as a closed hierarchy: a single screen, a container nesting further screens, or
 * an unrecognised kind.
 */
package app.navigation3

sealed class Screen(
    open val identifier: String,
) {
    data class Single(
        override val identifier: String,
    ) : Screen(identifier)

    data class Container(
        override val identifier: String,
        val screens: List<Screen>,
    ) : Screen(identifier)

    data class Unsupported(
        override val identifier: String,
    ) : Screen(identifier)
}

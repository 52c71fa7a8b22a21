/*
 * Enumerates four visibility states: Showing, Hiding, Hidden and Idle.
 */
package app.kittens

enum class VisibilityState {
    Showing,
    Hiding,
    Hidden,
    Idle
}

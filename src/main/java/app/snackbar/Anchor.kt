/*
 * Lists two anchor positions, Center and End, as an enum.
 */
package app.snackbar

enum class Anchor {
    Center,
    End
}

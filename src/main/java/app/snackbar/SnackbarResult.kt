/*
 * Names the two outcomes a snackbar reports: dismissed or action performed.
 */
package app.snackbar

public enum class SnackbarResult {
    Dismissed,

    ActionPerformed
}

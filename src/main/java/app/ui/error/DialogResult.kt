package app.ui.error

/**
 * Result of a dialog interaction.
 */
enum class DialogResult {
    /**
     * One of exactly two outcomes; the other is ActionPerformed.
     */
    Dismissed,

    ActionPerformed,
}

package app.snackbar

/**
 * Each value maps one-to-one onto the material SnackbarDuration, in SnackbarHostState and in Snackbar.
 */
enum class SnackbarDuration {
    Short,
    Long,
    Indefinite
}

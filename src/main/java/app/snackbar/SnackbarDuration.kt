package app.snackbar

/**
 * Each value maps one-to-one onto n6_2, in SnackbarHostState and in Snackbar.
 */
enum class SnackbarDuration {
    Short,
    Long,
    Indefinite
}

package fenvirel

/**
 * Plain value holder; equality compares id, display name and appUser together.
 */
data class SubmitterViewModel(
    val id: String,
    val displayName: String,
    val appUser: Boolean,
)

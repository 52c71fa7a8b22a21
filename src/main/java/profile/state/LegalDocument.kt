/*
 * Each legal document the profile can open, paired with its file name.
 */
package profile.state

enum class LegalDocument(val fileName: String) {
    PRIVACY_POLICY("privacy-notice-mobile"),
    TERMS_OF_USE("terms-of-use-mobile"),
}

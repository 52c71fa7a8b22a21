/*
 * Holds the name and the subscribe flag that the restricted-access screen renders.
 */
package app.preview

data class RestrictedAccessState(
    val subscriberName: String,
    val userCanSubscribe: Boolean
)

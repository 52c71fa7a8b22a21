/*
 * Holds an approver's id and given and family names as immutable values.
 */
package app.leave4

data class Approver(
    val id: String,
    val givenName: String,
    val familyName: String
)

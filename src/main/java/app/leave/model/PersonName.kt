/*
 * Given and family name pair for the person who submitted leave.
 */
package app.leave.model

data class PersonName(
    val givenName: String,
    val familyName: String
)

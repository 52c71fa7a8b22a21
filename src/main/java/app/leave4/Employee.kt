/*
 * Holds an employee's given and family names; equality compares both fields.
 */
package app.leave4

data class Employee(
    val givenName: String,
    val familyName: String
)

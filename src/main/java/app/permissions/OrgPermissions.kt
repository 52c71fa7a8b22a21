/*
 * Three boolean flags held as one immutable, value-compared data class.
 */
package app.permissions

data class OrgPermissions(
    val canActivate: Boolean,
    val canSubscribe: Boolean,
    val canModifyOwn: Boolean,
)

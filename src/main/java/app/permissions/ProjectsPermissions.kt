/*
 * Three boolean flags, with no logic beyond data-class equality and copy.
 */
package app.permissions

data class ProjectsPermissions(
    val canAssociateWithExpense: Boolean,
    val canViewAll: Boolean,
    val canViewAssociatedProjects: Boolean,
)

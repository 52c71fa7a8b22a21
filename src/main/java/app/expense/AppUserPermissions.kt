/*
 * Groups a user's per-area permission objects into one immutable value, with one field for each of
 * the eight areas.
 */
package app.expense

import app.permissions.BillablePermissions
import app.permissions.ExpensesPermissions
import app.permissions.FoldersPermissions
import app.permissions.ManageUsersPermissions
import app.permissions.OrgPermissions
import app.permissions.ProjectsPermissions
import app.permissions.UserSettingsPermissions
import app.permissions.UsersPermissions

/**
 * Data-class equality and copy cover all eight areas, so copying with one area changed keeps the
 * other seven as they were.
 */
data class AppUserPermissions(
    val expenses: ExpensesPermissions,
    val users: UsersPermissions,
    val userSettings: UserSettingsPermissions,
    val folders: FoldersPermissions,
    val projects: ProjectsPermissions,
    val org: OrgPermissions,
    val billable: BillablePermissions,
    val manageUsers: ManageUsersPermissions
)

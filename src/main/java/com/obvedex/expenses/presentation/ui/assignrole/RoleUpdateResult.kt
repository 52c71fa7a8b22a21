/*
 * Outcome of a role update, carrying the requested role for both success and failure.
 */
package com.obvedex.expenses.presentation.ui.assignrole

import app.expense.UserRole

sealed class RoleUpdateResult {
    data class UpdateSucceed(val role: UserRole) : RoleUpdateResult()
    data class UpdateFailed(val role: UserRole) : RoleUpdateResult()
}

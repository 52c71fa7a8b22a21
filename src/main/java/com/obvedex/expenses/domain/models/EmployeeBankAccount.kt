/*
 * Serializable bank account record whose name may be null, with a flag for assignment to the user.
 */
package com.obvedex.expenses.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class EmployeeBankAccount(
    val id: String,
    val name: String?,
    val isAssignedToUser: Boolean,
)

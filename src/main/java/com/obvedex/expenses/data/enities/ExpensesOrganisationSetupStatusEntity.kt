/*
 * Serializable holder for a single flag saying whether expense organisation setup has finished.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ExpensesOrganisationSetupStatusEntity(
    val expenseOrgSetupFinished: Boolean
)

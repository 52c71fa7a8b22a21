/*
 * Serializable feature flags plus an optional tax type override; any field missing from the input
 * gets its default, so absent flags read as false.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class AppFeaturesEntity(
    val isTaxRateRequired: Boolean = false,
    val taxTypeOverride: String? = null,
    val isProjectsEnabled: Boolean = false,
    val isMultiCurrencyEnabled: Boolean = false,
    val isCommercialContext: Boolean = false,
    val isBillableExpensesEnabled: Boolean = false,
    val isDistanceEnabled: Boolean = false,
    val isNonReimbursableExpensesEnabled: Boolean = false
)

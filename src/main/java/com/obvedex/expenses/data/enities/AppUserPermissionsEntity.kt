/*
 * Groups a user's permissions by area, each area a map from string keys to boolean flags.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * Every map lacks a default, so decoding fails if any one is absent.
 */
@Suppress("PropertyName")
@Serializable
data class AppUserPermissionsEntity(
    val expenses: Map<String, Boolean>,
    val expensesUsers: Map<String, Boolean>,
    val expensesUserSettings: Map<String, Boolean>,
    val expensesFolders: Map<String, Boolean>,
    val expensesProjects: Map<String, Boolean>,
    val expensesOrganisations: Map<String, Boolean>,
    val billableExpenses: Map<String, Boolean>,
    val manageUsers: Map<String, Boolean>,
)

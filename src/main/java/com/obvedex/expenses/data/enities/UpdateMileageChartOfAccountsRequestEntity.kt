/*
 * Serializable request body holding the list of account ids to send.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class UpdateMileageChartOfAccountsRequestEntity(
    val accountIds: List<String>
)

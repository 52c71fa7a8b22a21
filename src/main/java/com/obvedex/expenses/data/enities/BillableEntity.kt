/*
 * Serializable pair of project and contact lists, where an absent key decodes as an empty list.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class BillableEntity(
    val projects: List<ProjectEntity> = emptyList(),
    val contacts: List<ContactEntity> = emptyList()
)

/*
 * Serializable list of contact entities, with items set to an empty list when missing from the
 * input.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
internal data class ContactsResponseEntity(
    val items: List<ContactEntity> = emptyList()
)

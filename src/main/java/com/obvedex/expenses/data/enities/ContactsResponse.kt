/*
 * Serializable contact list wrapper; absent items decode to an empty list.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ContactsResponse(val items: List<ContactEntity> = emptyList())

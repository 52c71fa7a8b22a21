/*
 * Holds a contact's id and optional avatar display fields; only id is required, the rest default
 * to null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ContactEntity(
    val id : String,
    val name : String? = null,
    val avatarColor : String? = null,
    val avatarTextColor : String? = null,
    val initials : String? = null
)

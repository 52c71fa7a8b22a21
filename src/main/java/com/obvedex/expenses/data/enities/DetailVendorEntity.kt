package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 *  DTO representing a vendor returned in the details response.
 */
@Serializable
data class DetailVendorEntity(
    val contactId: String?,
    val name: String,
    val available: Boolean?
)

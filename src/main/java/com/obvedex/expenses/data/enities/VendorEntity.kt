/*
 * Holds one vendor record: contactId and name may be null, and isAvailable is true when the input
 * omits it.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class VendorEntity(
    val contactId: String?, val name: String?, val isAvailable: Boolean = true,
)

/*
 * Serializable project record in which only id is required; name, status and the contact display
 * fields default to null when absent.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ProjectEntity(
    val id: String,
    val name: String? = null,
    val contactId: String? = null,
    val contactName: String? = null,
    val status: String? = null,
    val contactAvatarColor: String? = null,
    val contactAvatarTextColor: String? = null,
    val contactInitials: String? = null
)

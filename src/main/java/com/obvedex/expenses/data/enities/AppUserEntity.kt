/*
 * Holds a user's identity, avatar colours and permissions as a kotlinx-serializable record.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * organisationBankAccounts defaults to null, so input that lacks that key still decodes.
 */
@Suppress("PropertyName")
@Serializable
data class AppUserEntity(
    val id: String,
    val email: String,
    val displayName: String,
    val initials: String,
    val avatarColor: String,
    val avatarTextColor: String,
    val permissions: AppUserPermissionsEntity,
    val organisationBankAccounts: List<String>? = null,
)

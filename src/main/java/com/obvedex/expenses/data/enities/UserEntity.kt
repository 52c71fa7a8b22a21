/*
 * Serializable user record holding id, display name, initials, optional avatar colours and
 * optional bank account list.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class UserEntity(
    val id: String,
    val displayName: String,
    val avatarColor: String?,
    val avatarTextColor: String?,
    val initials: String,
    val organisationBankAccounts: List<String>? = null
) {
    /**
     * For callers without avatar colours; both are set to empty strings, not null.
     */
    constructor(
        id: String,
        displayName: String,
        initials: String,
        organisationBankAccounts: List<String>?
    ) : this(
        id = id,
        displayName = displayName,
        avatarColor = "",
        avatarTextColor = "",
        initials = initials,
        organisationBankAccounts = organisationBankAccounts
    )
}

/*
 * Carries one organisation record for kotlinx.serialization, keeping status codes, version and
 * creation date as raw strings rather than parsed types.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails whenever any field is missing from
 * the input.
 */
@Serializable
//%TODO: minimise to what you need
data class UserOrganisationEntity(
    val id: String,
    val shortCode: String,
    val name: String,
    val versionCode: String,
    val role: String,
    val type: String,
    val statusCode: String,
    val setupStatusCode: String,
    val isPractice: Boolean,
    val isOffline: Boolean,
    val isInTrial: Boolean,
    val roles: List<String>,
    val createdDateUTC: String,
    val canV1Expenses: Boolean
)

package com.obvedex.identity.services.token

import com.obvedex.identity.ComplianceData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Claims of an ID token that make up the user data. The compliance claim may be absent.
 */
@Serializable
data class JwtPayload(
    @SerialName("sub") val sub: String,
    @SerialName("email") val email: String,
    @SerialName("given_name") val givenName: String,
    @SerialName("family_name") val familyName: String,
    @SerialName("preferred_username") val preferredUsername: String,
    @SerialName("compliance") val compliance: ComplianceData? = null,
)

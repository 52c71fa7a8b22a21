/*
 * Serializable push-registration body whose platform defaults to ANDROID and is always encoded.
 */
package com.obvedex.notifications.data.entities

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class RegisterNotificationRequestEntity (
    val token : String,
    @Required val platform : String = "ANDROID"
)

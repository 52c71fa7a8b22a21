package com.obvedex.beanie.internal.events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Assembled event contract implementation.
 */
@Serializable
@Keep
internal data class AssembledBeanieEvent(
    val contractId: String,
    val contractVersion: String,

    val userId: String? = null,
    val organisationIdList: List<String>? = listOf(),
    val practiceIdList: List<String>? = listOf(),
    val environment: String,
    val timestamp: String,
    val eventId: String,
    val eventProperties: JsonObject?,
    val applicationData: BeanieApplicationData,
    val componentId: String,
    val eventName: String? = null,
    val eventSource: String,

    // Optional event category
    val eventCategory: String? = null,

    // Optional entity type, action and entity id list
    val entityType: String? = null,
    val action: String? = null,
    val entityIdList: List<String>? = listOf(),
)

/*
 * Holds one event in its assembled, serializable form and fills in its organisation, practice and
 * entity id fields. Each setter returns a modified copy instead of mutating, so callers must keep
 * the returned value. Each setter touches a single field, and each id is wrapped as a JSON object
 * with one "value" key.
 */
package com.obvedex.beanie.internal.events

import androidx.annotation.Keep
import beanie.BeanieProfile
import com.obvedex.beanie.BeanieEventV2
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable
@Keep
internal data class AssembledBeanieEventV2(
    val source: String,
    val type: String,
    val anonymousUserId: JsonObject? = null,
    val userId: JsonObject? = null,
    val hubdocUserId: JsonObject? = null,
    val organisationId: JsonObject? = null,
    val practiceId: JsonObject? = null,
    val entityId: JsonObject? = null,
    val time: String,
    val id: String,
    val userBehaviourProperties: UserBehaviourProperties,
    val data: JsonObject? = null,
    val clientApplication: JsonObject
) {

    /**
     * Ids listed on the event take precedence over the profile: a list of "a" and "b" yields
     * {"value":"a,b"}, while a null or empty list falls through to the profile.
     */
    fun setOrganisationId(eventData: BeanieEventV2, profile: BeanieProfile): AssembledBeanieEventV2 =
        when {
            !eventData.organisationIdList.isNullOrEmpty() -> {
                copy(organisationId = buildJsonObject {
                    put("value", eventData.organisationIdList.joinToString(","))
                })
            }

            // The profile id is stored as its toString text.
            profile.organisationId != null -> {
                copy(organisationId = buildJsonObject {
                    put("value", profile.organisationId.toString())
                })
            }

            else -> this
        }

    /**
     * Same precedence as organisation id: event list first, then profile, else unchanged.
     */
    fun setPracticeId(eventData: BeanieEventV2, profile: BeanieProfile): AssembledBeanieEventV2 =
        when {
            !eventData.practiceIdList.isNullOrEmpty() -> {
                copy(practiceId = buildJsonObject {
                    put("value", eventData.practiceIdList.joinToString(","))
                })
            }

            profile.practiceId != null -> {
                copy(practiceId = buildJsonObject {
                    put("value", profile.practiceId.toString())
                })
            }

            else -> this
        }

    /**
     * Unlike the other setters there is no profile fallback, so an absent or empty list leaves the
     * field unchanged.
     */
    private fun setEntityId(eventData: BeanieEventV2): AssembledBeanieEventV2 =
        when {
            !eventData.entityIdList.isNullOrEmpty() -> {
                copy(entityId = buildJsonObject {
                    put("value", eventData.entityIdList.joinToString(","))
                })
            }

            else -> this
        }
}

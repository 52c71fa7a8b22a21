package com.obvedex.beanie.internal.events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Kotlin representation of common properties needed to be added to the user behaviour schema.
 */
@Keep
@Serializable
public data class UserBehaviourProperties(
    /**
     * Category based on the details provided by the user behaviour event
     */
    public val category: String,
    /**
     * Product area based on the details provided by the user behaviour event
     */
    public val productArea: String,
    /**
     * If there are entity ids, Array containing ids
     */
    public val entityIdList: JsonArray? = null,
    /**
     * Domain in which the event was generated
     */
    public val sourceDomain: String? = null
) {

    /**
     * Returns a copy rather than changing this object. A null list leaves it unchanged, but an
     * empty list still sets an empty array.
     */
    internal fun setEntityIdList(entityIdsFromEvent: List<String>?): UserBehaviourProperties {
        val arrayList = entityIdsFromEvent?.map { entityId ->
            buildJsonObject {
                // Each id is nested twice under "entityId", so ["a"] becomes
                // [{"entityId":{"entityId":"a"}}].
                put(
                    "entityId",
                    buildJsonObject {
                        put("entityId", entityId)
                    }
                )
            }
        }?.let { jsonObjects ->
            JsonArray(jsonObjects)
        }

        return arrayList?.let {
            copy(entityIdList = it)
        } ?: this
    }
}

/*
 * Keeps a locally generated anonymous user id in private shared preferences, links it to a known
 * user id on a server, and then forgets it once linking succeeds. getOrCreateAnonymousUserId
 * creates and stores the id when it is first needed. mergeUser posts the pair of ids through
 * UserMergeService, while mergeUserV2 sends the anonymous id as a rewritten analytics event
 * through EventApi. Both merge paths return early when no id is stored. Each clears the stored id
 * only after a successful response, so a failed attempt leaves it in place for a later retry.
 */
package app.user

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import analytics.ApiClients
import analytics.BeanieLogger
import com.obvedex.beanie.BeanieEventCategory
import com.obvedex.beanie.internal.events.AssembledBeanieEventV2
import com.obvedex.beanie.internal.events.EventApi
import com.obvedex.beanie.internal.events.EventApi.TimestampedObjectEventsSender.sendWithTimestamp
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.UUID

class UserRepository internal constructor(
    application: Application,
    private val userService: UserMergeService,
    private val eventRecorder: EventApi,
) {

    private val preferences: SharedPreferences =
        application.getSharedPreferences(USER_INFO_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * An empty value counts as missing: a null or empty stored value is replaced by a new random
     * UUID. The UUID is saved with apply, so the disk write happens asynchronously, but later
     * reads in this process already see it.
     */
    fun getOrCreateAnonymousUserId(): String =
        preferences.run {
            val anoymousId = getString(ANONYMOUS_USER_ID_KEY, null)
            if (anoymousId.isNullOrEmpty()) {
                val newAnonymousId = UUID.randomUUID().toString()
                edit().putString(ANONYMOUS_USER_ID_KEY, newAnonymousId).apply()
                newAnonymousId
            } else {
                anoymousId
            }
        }

    suspend fun mergeUser(userId: String) {
        val anonymousUserId = preferences.getString(ANONYMOUS_USER_ID_KEY, null) ?: return
        BeanieLogger.reportError("merge anonymousUserId: $anonymousUserId with userId: $userId", null)
        val requestJson = JSONObject().apply {
            put("anonymousId", anonymousUserId)
            put("xeroUserId", userId)
        }

        // A thrown exception and a non-successful HTTP status both end in onFailure, because
        // require fails when isSuccessful is false. onFailure only logs, so the stored id is kept.
        runCatching {
            userService.mergeUser(requestJson.toString().toRequestBody(null))
        }.mapCatching { require(it.isSuccessful) }
            .onSuccess {
                // Storing null removes the key, so the next getOrCreateAnonymousUserId call
                // generates a fresh id.
                preferences.edit().putString(ANONYMOUS_USER_ID_KEY, null).apply()
                BeanieLogger.reportError("merge userId successfully", null)
            }
            .onFailure { BeanieLogger.reportError("Failed to merge userId", it) }
    }

    internal suspend fun mergeUserV2(event: AssembledBeanieEventV2) {
        val anonymousUserId = preferences.getString(ANONYMOUS_USER_ID_KEY, null) ?: return

        val mergeUserEvent = buildJsonObject {
            put("value", anonymousUserId)
        }

        // The copied event is round-tripped through its serializer into a generic JsonObject. That
        // lets it be wrapped as the single element of an events array, for example
        // {"events":[{...,"data":{"value":"<anonymous id>"}}]}.
        val requestBody = event.copy(
            source = "urn:kotahi:component:YOUR_COMPONENT_ID",
            userBehaviourProperties = event.userBehaviourProperties.copy(
                category = BeanieEventCategory.SYSTEM_OUTCOME_EVENT.value
            ),
            type = "xero.behavioural-event.xero-appplat-usageanalytics.user.linked.v1",
            data = mergeUserEvent
        ).let { ApiClients.json.encodeToString(AssembledBeanieEventV2.serializer(), it) }
            .let { ApiClients.json.decodeFromString(JsonObject.serializer(), it) }
            .let {
                buildJsonObject {
                    put("events", JsonArray(listOf(it)))
                }
            }

        runCatching {
            eventRecorder.sendWithTimestamp(
                events = requestBody
            )
        }.mapCatching { require(it.isSuccessful) }
            .onSuccess {
                preferences.edit().putString(ANONYMOUS_USER_ID_KEY, null).apply()
                BeanieLogger.reportError("merge userId successfully", null)
            }
            .onFailure { BeanieLogger.reportError("Failed to merge userId", it) }
    }
    companion object {
        private const val USER_INFO_PREFS_NAME = "user_info"
        private const val ANONYMOUS_USER_ID_KEY = "anonymous_user_id"
    }
}

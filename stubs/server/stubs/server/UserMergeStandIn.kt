// Stand-in: the analytics service's user merge (POST …/mergeuser, app/user/UserMergeService), which links
// the anonymous id the app's events carried before sign-in to the signed-in user, and keeps each link.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class UserMergeStandIn internal constructor(private val userIds: Set<String>) {

    private val merges = mutableMapOf<String, String>()

    /** The user the anonymous id was merged into, if it was. */
    fun mergedUser(anonymousId: String): String? = synchronized(merges) { merges[anonymousId] }

    /**
     * Answers POST mergeuser: {anonymousId, <the user id, under a key ending in UserId>}. 400 for a
     * body without both, 404 for an unknown user or another method.
     */
    internal fun handle(exchange: HttpExchange) {
        exchange.answer(merges) {
            if (requestMethod != "POST") throw apiError(404, "No route for $requestMethod ${requestURI.path}")
            val body = runCatching { Json.parseToJsonElement(bodyText()).jsonObject }.getOrElse { JsonObject(emptyMap()) }
            val anonymousId = body.str("anonymousId")
            val userId = body.entries.firstOrNull { it.key.endsWith("UserId") }?.let { body.str(it.key) }
            if (anonymousId.isNullOrEmpty() || userId.isNullOrEmpty()) throw apiError(400, "anonymousId and the user id are required")
            if (userId !in userIds) throw apiError(404, "User $userId not found")
            merges[anonymousId] = userId
            send(200, null)
        }
    }
}

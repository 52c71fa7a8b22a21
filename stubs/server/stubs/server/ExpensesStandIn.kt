// Stand-in: replaces the expenses API's endpoints of the user's own claims (app/expense/files/EmagApi.kt) with claims kept in memory.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Each employee's expense claims with their status and documents, and their expenses permissions,
 * seeded from the employee's "expenses" in data.json. The lists are grouped by status the way the
 * app asks for them (statusGroup), the summary is summed from the claims, and archiving a claim
 * moves it to ARCHIVED.
 */
class ExpensesStandIn internal constructor(data: JsonObject) {

    class Document(val id: String, val name: String, val mimeType: String)
    class Claim(
        val id: String, val employeeKey: String, val type: String, var status: String, val description: String?,
        val vendor: String?, val total: Double?, val date: String?, val createdAt: String, var statusUpdatedAt: String?,
        val distance: Double?, val currency: String, val documents: List<Document>, var eTag: Int = 1,
    )

    private val claims = mutableListOf<Claim>()
    private val permissions = mutableMapOf<String, JsonObject>()
    private val subscribers = mutableMapOf<String, JsonObject>()

    init {
        data["employees"]!!.jsonArray.map { it.jsonObject }.forEach { employee ->
            val key = employee.req("userId") + "/" + employee.req("organisationId")
            val expenses = employee["expenses"]?.jsonObject ?: return@forEach
            permissions[key] = expenses["permissions"]?.jsonObject ?: JsonObject(emptyMap())
            subscribers[key] = expenses["subscriber"]!!.jsonObject
            expenses["claims"]?.jsonArray.orEmpty().map { it.jsonObject }.forEach { c ->
                claims += Claim(
                    c.req("id"), key, c.req("type"), c.req("status"), c.str("description"), c.str("vendor"),
                    c.str("total")?.toDouble(), c.str("date"), c.req("createdAt"), c.str("statusUpdatedAt"),
                    c.str("distance")?.toDouble(), c.str("currency") ?: "NZD",
                    c["documents"]?.jsonArray.orEmpty().map { it.jsonObject }.map { Document(it.req("id"), it.req("name"), it.req("mimeType")) },
                )
            }
        }
    }

    /** The claims of the employee [employeeKey] (userId/organisationId). */
    fun claimsOf(employeeKey: String): List<Claim> = claims.filter { it.employeeKey == employeeKey }

    /**
     * Answers an expenses call of the employee [employeeKey] ([user] in [org]); false when the path is
     * no expenses call.
     */
    internal fun handle(exchange: HttpExchange, employeeKey: String, user: JsonObject, org: JsonObject): Boolean = with(exchange) {
        val path = requestURI.path.trimEnd('/')
        if (!path.startsWith("/apiv2/emag/")) return false
        val mine = claimsOf(employeeKey)
        val allowed = permissions[employeeKey] ?: throw apiError(403, "No expenses access in this organisation")
        fun claim(id: String) = mine.firstOrNull { it.id == id } ?: throw apiError(404, "Claim $id not found")
        when {
            requestMethod == "GET" && path == "/apiv2/emag/v1/initialData" -> send(200, initialData(user, org, allowed, subscribers.getValue(employeeKey)))
            requestMethod == "GET" && path == "/apiv2/emag/v3/expenses" -> {
                val q = query()
                val group = q["statusGroup"] ?: throw apiError(400, "statusGroup is required")
                val statuses = GROUPS[group] ?: throw apiError(400, "Unknown statusGroup $group")
                val page = q["page"]?.toIntOrNull() ?: 0
                val size = q["pageSize"]?.toIntOrNull() ?: 25
                // Newest first; pages are counted from 0.
                val inGroup = mine.filter { it.status in statuses }.sortedByDescending { it.createdAt }
                val pageCount = (inGroup.size + size - 1) / size
                send(200, buildJsonObject {
                    put("items", JsonArray(inGroup.drop(page * size).take(size).map(::overview)))
                    put("pagination", buildJsonObject {
                        put("page", page); put("pageSize", size); put("pageCount", pageCount); put("itemCount", inGroup.size)
                    })
                })
            }
            requestMethod == "GET" && path == "/apiv2/emag/v3/summary" -> send(200, buildJsonObject {
                // Submitted: waiting for approval; approved: to be paid.
                put("submittedTotal", mine.filter { it.status == "SUBMITTED" }.sumOf { it.total ?: 0.0 })
                put("approvedTotal", mine.filter { it.status == "APPROVED" }.sumOf { it.total ?: 0.0 })
            })
            requestMethod == "GET" && path.startsWith("/apiv2/emag/v2/expenses/") ->
                send(200, details(claim(path.removePrefix("/apiv2/emag/v2/expenses/")), user))
            requestMethod == "POST" && path.startsWith("/apiv2/emag/v2/expenses/archive/") -> {
                val claim = claim(path.removePrefix("/apiv2/emag/v2/expenses/archive/"))
                if (allowed["canArchiveOwn"]?.jsonPrimitive?.booleanOrNull != true) throw apiError(403, "Archiving claims is not allowed")
                val eTag = parseForm(bodyText())["eTag"]
                if (eTag != null && eTag != claim.eTag.toString()) throw apiError(409, "The claim changed since it was read")
                if (claim.status == "ARCHIVED") throw apiError(400, "Claim ${claim.id} is archived already")
                claim.status = "ARCHIVED"
                claim.eTag++
                send(200, details(claim, user))
            }
            else -> throw apiError(404, "No route for $requestMethod ${requestURI.path}")
        }
        true
    }

    /** ClaimOverviewEntity. */
    private fun overview(c: Claim) = buildJsonObject {
        put("id", c.id)
        put("createdAt", c.createdAt)
        put("type", c.type)
        put("description", c.description)
        put("total", c.total)
        put("date", c.date)
        put("distance", c.distance)
        if (c.distance != null) put("distanceUnits", "KILOMETERS")
        put("vendor", c.vendor)
        put("status", c.status)
        put("statusUpdatedAt", c.statusUpdatedAt)
    }

    /** ClaimEntity: the claim with its user, currency, one line item and documents. */
    private fun details(c: Claim, user: JsonObject) = buildJsonObject {
        put("id", c.id)
        put("eTag", c.eTag.toString())
        put("user", userEntity(user))
        put("type", c.type)
        put("distance", JsonNull)
        put("purchaseDate", c.date)
        put("currency", buildJsonObject { put("baseCurrencyCode", c.currency); put("currencyCode", c.currency); put("currencyRate", 1.0) })
        put("lineItems", JsonArray(listOf(buildJsonObject {
            put("id", c.id + "-1"); put("description", c.description); put("totalIncludingTax", c.total)
            put("project", JsonNull); put("customerContact", JsonNull)
        })))
        put("status", c.status)
        put("files", JsonArray(c.documents.map {
            buildJsonObject { put("id", it.id); put("url", "apiv2/emag/v1/receipt-image/${it.id}"); put("name", it.name); put("mimeType", it.mimeType) }
        }))
    }

    private fun userEntity(user: JsonObject) = buildJsonObject {
        put("id", user.req("id"))
        put("displayName", name(user))
        put("avatarColor", "#1F68C1")
        put("avatarTextColor", "#FFFFFF")
        put("initials", user.req("givenName").take(1) + user.req("familyName").take(1))
    }

    /** InitialDataEntity: the viewer with their permissions, the organisation and its expenses subscriber (seeded per employee). */
    private fun initialData(user: JsonObject, org: JsonObject, allowed: JsonObject, subscriber: JsonObject): JsonObject {
        val expenses = JsonObject(allowed.filterKeys { it != "canSubscribe" })
        fun perms(vararg names: String) = JsonObject(names.associateWith { JsonPrimitive(false) })
        return buildJsonObject {
            put("viewer", buildJsonObject {
                userEntity(user).forEach { (k, v) -> if (k != "id" && k != "displayName") put(k, v) }
                put("id", user.req("id"))
                put("email", user.req("email"))
                put("displayName", name(user))
                put("permissions", buildJsonObject {
                    put("expenses", expenses)
                    put("expensesUsers", perms("canViewOwn", "canViewOthers"))
                    put("expensesUserSettings", perms("canModifyOthers"))
                    put("expensesFolders", perms("canViewOwn"))
                    put("expensesProjects", perms("canViewAll"))
                    put("expensesOrganisations", buildJsonObject {
                        put("canSubscribe", allowed["canSubscribe"]?.jsonPrimitive?.booleanOrNull ?: false)
                    })
                    put("billableExpenses", perms("canViewAll"))
                    put("manageUsers", perms("canManagePermissions"))
                })
            })
            put("organisation", buildJsonObject {
                put("id", org.req("id")); put("state", "ACTIVE"); put("baseCurrencyCode", org.req("currencyCode"))
            })
            // The organisation's lock dates (none unless seeded under the organisation's "expensesLockDates").
            put("lockDates", org["expensesLockDates"] ?: buildJsonObject { put("hardLockedAt", JsonNull); put("softLockedAt", JsonNull) })
            put("appFeatures", buildJsonObject { put("isDistanceEnabled", org["distanceClaims"]?.jsonPrimitive?.booleanOrNull ?: false) })
            put("currencies", buildJsonObject { put("groups", JsonArray(emptyList<JsonElement>())) })
            put("organisationSubscriber", subscriber)
        }
    }

    private fun name(user: JsonObject) = user.req("givenName") + " " + user.req("familyName")

    private companion object {
        /** The statuses of each group the app lists: drafts, claims on their way, and finished ones. */
        val GROUPS = mapOf(
            "DRAFT" to setOf("DRAFT", "DECLINED", "TRANSCRIBING_DRAFT", "INCOMPLETE_TRANSCRIPTION"),
            "IN_PROGRESS" to setOf("SUBMITTED", "APPROVED", "TRANSCRIBING_SUBMITTED", "APPROVED_FAULTED_INVALID", "APPROVED_FAULTED_TERMINAL", "PARTIALLY_PAID"),
            "COMPLETED" to setOf("PAID", "ARCHIVED"),
        )
    }
}


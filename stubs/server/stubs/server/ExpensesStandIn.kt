// Stand-in: replaces the expenses API's endpoints of the user's own claims (app/expense/files/EmagApi.kt) with claims kept in memory.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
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
        val id: String, val employeeKey: String, val type: String, var status: String, var description: String?,
        var vendor: String?, var total: Double?, var date: String?, val createdAt: String, var statusUpdatedAt: String?,
        val distance: Double?, var currency: String, val documents: List<Document>, var eTag: Int = 1,
        var accountId: String? = null, var taxType: String? = null,
    )

    private val claims = mutableListOf<Claim>()
    /** The receipts uploaded with transcribed drafts, by document id. */
    private val receipts = mutableMapOf<String, FormPart>()
    private val permissions = mutableMapOf<String, JsonObject>()
    private val subscribers = mutableMapOf<String, JsonObject>()
    /** Each employee's organisation's expense accounts and tax rates (the expenses set-up in data.json). */
    private val accounts = mutableMapOf<String, List<JsonObject>>()
    private val taxRates = mutableMapOf<String, List<JsonObject>>()

    init {
        data["employees"]!!.jsonArray.map { it.jsonObject }.forEach { employee ->
            val key = employee.req("userId") + "/" + employee.req("organisationId")
            val expenses = employee["expenses"]?.jsonObject ?: return@forEach
            permissions[key] = expenses["permissions"]?.jsonObject ?: JsonObject(emptyMap())
            subscribers[key] = expenses["subscriber"]!!.jsonObject
            accounts[key] = expenses["accounts"]?.jsonArray.orEmpty().map { it.jsonObject }
            taxRates[key] = expenses["taxRates"]?.jsonArray.orEmpty().map { it.jsonObject }
            expenses["claims"]?.jsonArray.orEmpty().map { it.jsonObject }.forEach { c ->
                claims += Claim(
                    c.req("id"), key, c.req("type"), c.req("status"), c.str("description"), c.str("vendor"),
                    c.str("total")?.toDouble(), c.str("date"), c.req("createdAt"), c.str("statusUpdatedAt"),
                    c.str("distance")?.toDouble(), c.str("currency") ?: "NZD",
                    c["documents"]?.jsonArray.orEmpty().map { it.jsonObject }.map { Document(it.req("id"), it.req("name"), it.req("mimeType")) },
                    accountId = c.str("accountId"), taxType = c.str("taxType"),
                )
            }
        }
    }

    /** Takes the account [accountId] of [employeeKey]'s organisation off expense claims, as an accountant would. */
    fun withdrawAccount(employeeKey: String, accountId: String) {
        accounts[employeeKey] = accounts.getValue(employeeKey).map {
            if (it.req("accountId") == accountId) JsonObject(it + ("showInExpenseClaims" to JsonPrimitive(false))) else it
        }
    }

    /** The claims of the employee [employeeKey] (userId/organisationId). */
    fun claimsOf(employeeKey: String): List<Claim> = claims.filter { it.employeeKey == employeeKey }

    /** The receipt file uploaded with a transcribed draft, by its document's id. */
    fun receipt(documentId: String): ByteArray? = receipts[documentId]?.bytes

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
            requestMethod == "GET" && path == "/apiv2/emag/v1/initialData" -> send(200, initialData(employeeKey, user, org, allowed, subscribers.getValue(employeeKey)))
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
            requestMethod == "GET" && path == "/apiv2/emag/v1/directions" -> send(200, DirectionsStandIn.directions(query()))
            requestMethod == "GET" && path.startsWith("/apiv2/emag/v2/expenses/") ->
                send(200, details(claim(path.removePrefix("/apiv2/emag/v2/expenses/")), user))
            requestMethod == "POST" && path == "/apiv2/emag/v2/expenses/transcribe-draft" -> {
                if (allowed["canCreateOwnByTranscription"]?.jsonPrimitive?.booleanOrNull != true) throw apiError(403, "Transcribing claims is not allowed")
                val parts = multipart()
                val receipt = parts["receipt"]?.takeIf { it.fileName != null } ?: throw apiError(400, "A receipt file is required")
                val expense = Json.parseToJsonElement(parts["expense"]?.text ?: throw apiError(400, "The expense is required")).jsonObject
                send(200, details(transcribe(employeeKey, receipt, expense), user))
            }
            requestMethod == "GET" && path.startsWith("/apiv2/emag/v1/receipt-image/") -> {
                val receipt = receipts[path.removePrefix("/apiv2/emag/v1/receipt-image/")] ?: throw apiError(404, "No such receipt")
                responseHeaders.add("Content-Type", receipt.contentType ?: "application/octet-stream")
                sendResponseHeaders(200, receipt.bytes.size.toLong())
                responseBody.use { it.write(receipt.bytes) }
            }
            requestMethod == "POST" && (path == "/apiv2/emag/v2/expenses/save" || path == "/apiv2/emag/v2/expenses/submit") -> {
                val submit = path.endsWith("/submit")
                val expense = Json.parseToJsonElement(multipart()["expense"]?.text ?: throw apiError(400, "The expense part is required")).jsonObject
                val claim = store(employeeKey, mine, allowed, expense, submit)
                send(200, details(claim, user))
            }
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

    /**
     * A draft from an uploaded receipt. The stand-in reads only what the file itself tells: its name
     * (words of the name without the extension) as the description, its type and size on the
     * document; the amount stays empty, as after a transcription that found none.
     */
    private fun transcribe(employeeKey: String, receipt: FormPart, expense: JsonObject): Claim {
        val id = "cl-t" + (claims.size + 1)
        val words = receipt.fileName!!.substringBeforeLast('.').split('_', '-', ' ').filter { it.isNotBlank() }
        val now = java.time.LocalDateTime.now().withNano(0)
        val claim = Claim(
            id, employeeKey, expense.str("type") ?: "STANDARD", "INCOMPLETE_TRANSCRIPTION",
            words.joinToString(" ").replaceFirstChar { it.uppercase() } + " (" + receipt.bytes.size + " bytes)",
            null, null, expense.str("purchaseDate") ?: now.toLocalDate().toString(), now.toString(), null, null,
            expense["currency"]?.jsonObject?.str("currencyCode") ?: "NZD",
            listOf(Document("doc-$id", receipt.fileName, receipt.contentType ?: "application/octet-stream")),
        )
        receipts[claim.documents[0].id] = receipt
        claims += claim
        return claim
    }

    /**
     * Checks the claim the app saves or submits (ClaimEntity) and keeps it: a new claim (no id)
     * gets an id and is a draft; an existing one must be the caller's, unchanged since it was read
     * (eTag) and still editable. Its one line item names an account of the organisation's expense
     * claims and, when it has one, a known tax rate. Submitting also needs an amount above zero, an
     * account and a tax rate, and moves the claim to SUBMITTED. A refused field answers 400 with the
     * field's validation error type.
     */
    private fun store(employeeKey: String, mine: List<Claim>, allowed: JsonObject, expense: JsonObject, submit: Boolean): Claim {
        fun allowedTo(name: String) = allowed[name]?.jsonPrimitive?.booleanOrNull == true
        if (!allowedTo("canCreateOwnManually")) throw apiError(403, "Creating claims is not allowed")
        if (submit && !allowedTo("canSubmitOwnManually")) throw apiError(403, "Submitting claims is not allowed")
        val item = expense["lineItems"]?.jsonArray.orEmpty().firstOrNull()?.jsonObject
        val amount = item?.get("totalIncludingTax")?.jsonPrimitive?.doubleOrNull
        val accountId = item?.str("accountId")
        val taxType = item?.str("taxTypeCode")
        val account = accounts[employeeKey].orEmpty().firstOrNull { it.req("accountId") == accountId }
        fun invalid(type: String): Nothing = throw apiError(400, type)
        if (accountId != null && (account == null || account.str("showInExpenseClaims") != "true")) invalid("EXPENSE_ACCOUNT_IS_INVALID")
        if (taxType != null && taxRates[employeeKey].orEmpty().none { it.req("type") == taxType }) invalid("EXPENSE_MUST_HAVE_TAX_RATE")
        if (amount != null && amount < 0) invalid("EXPENSE_MUST_HAVE_AMOUNT_VALUE")
        if (submit) {
            if (amount == null || amount <= 0.0) invalid("EXPENSE_MUST_HAVE_AMOUNT_VALUE")
            if (accountId == null) invalid("EXPENSE_MUST_HAVE_ACCOUNT")
            if (taxType == null) invalid("EXPENSE_MUST_HAVE_TAX_RATE")
        }
        val id = expense.str("id")
        val claim = if (id == null) {
            Claim(
                "cl-" + (claims.size + 301), employeeKey, "STANDARD", "DRAFT", null, null, null, null,
                java.time.LocalDateTime.now().withNano(0).toString(), null, null, "NZD", emptyList(),
            ).also { claims += it }
        } else {
            val claim = mine.firstOrNull { it.id == id } ?: throw apiError(404, "Claim $id not found")
            if (expense.str("eTag") != null && expense.str("eTag") != claim.eTag.toString()) throw apiError(409, "The claim changed since it was read")
            if (claim.status !in setOf("DRAFT", "DECLINED")) throw apiError(400, "Claim ${claim.id} can no longer be changed")
            claim.eTag++
            claim
        }
        claim.description = item?.str("description")
        claim.vendor = (expense["vendor"] as? JsonObject)?.str("name")
        claim.total = amount
        claim.accountId = accountId
        claim.taxType = taxType
        claim.date = expense.str("purchaseDate")?.take(10) ?: claim.date
        claim.currency = expense["currency"]?.jsonObject?.str("currencyCode") ?: claim.currency
        if (submit) {
            claim.status = "SUBMITTED"
            claim.statusUpdatedAt = java.time.LocalDateTime.now().withNano(0).toString()
        }
        return claim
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
        put("vendor", c.vendor?.let { buildJsonObject { put("contactId", JsonNull); put("name", it) } } ?: JsonNull)
        put("currency", buildJsonObject { put("baseCurrencyCode", c.currency); put("currencyCode", c.currency); put("currencyRate", 1.0) })
        put("lineItems", JsonArray(listOf(buildJsonObject {
            put("id", c.id + "-1"); put("description", c.description); put("totalIncludingTax", c.total)
            put("accountId", c.accountId); put("taxTypeCode", c.taxType)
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
    private fun initialData(employeeKey: String, user: JsonObject, org: JsonObject, allowed: JsonObject, subscriber: JsonObject): JsonObject {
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
            put("appFeatures", buildJsonObject { put("isDistanceEnabled", org["distanceClaims"]?.jsonPrimitive?.booleanOrNull ?: false) })
            put("currencies", buildJsonObject { put("groups", JsonArray(emptyList<JsonElement>())) })
            put("expenseCategories", JsonArray(accounts.getValue(employeeKey)))
            put("taxRates", JsonArray(taxRates.getValue(employeeKey)))
            put("lockDates", buildJsonObject { put("softLockedAt", JsonNull); put("hardLockedAt", JsonNull) })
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


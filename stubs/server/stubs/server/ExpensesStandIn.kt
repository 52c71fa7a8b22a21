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
        val id: String, val employeeKey: String, var type: String, var status: String, var description: String?,
        var vendor: String?, var total: Double?, var date: String?, val createdAt: String, var statusUpdatedAt: String?,
        var distance: Double?, var currency: String, var documents: List<Document>, var eTag: Int = 1,
        var trackingItems: JsonElement = JsonNull, var project: JsonElement = JsonNull, var customerContact: JsonElement = JsonNull,
        var accountId: String? = null, var taxType: String? = null, var rate: Double? = null, var distanceUnit: String? = null,
        var folderId: String? = null, var currencyRate: Double = 1.0,
        var vendorContactId: String? = null, var bankAccount: JsonElement = JsonNull,
        val approverId: String? = null, var declineReason: String? = null,
    )

    private val claims = mutableListOf<Claim>()
    /** The receipts uploaded with transcribed drafts and saved claims, by document id. */
    private val receipts = mutableMapOf<String, FormPart>()
    private val permissions = mutableMapOf<String, JsonObject>()
    private val subscribers = mutableMapOf<String, JsonObject>()
    /** Each employee's organisation's tracking categories with their options. */
    private val trackingCategories = mutableMapOf<String, List<JsonObject>>()
    /** Each employee's organisation's billable customers and projects, and whether claims may go to them. */
    private val billables = mutableMapOf<String, JsonObject>()
    /** Each employee's organisation's expense accounts and tax rates (the expenses set-up in data.json). */
    private val accounts = mutableMapOf<String, List<JsonObject>>()
    private val taxRates = mutableMapOf<String, List<JsonObject>>()
    /** Each employee's labels (the API's folders); saving a claim with a new label adds it. */
    private val folders = mutableMapOf<String, MutableList<JsonObject>>()
    /** Each employee's currency groups; each currency's rate is its worth in the organisation's currency. */
    private val currencies = mutableMapOf<String, List<JsonObject>>()
    /** Rates that differ on a given day from the seeded ones, by employee, currency and day (yyyy-MM-dd). */
    private val dayRates = mutableMapOf<String, Double>()
    /** Each employee's organisation's currency, as last seen on a call. */
    private val baseCurrencies = mutableMapOf<String, String>()
    /** Each employee's organisation's bank accounts that pay non-reimbursable claims, the ids of those the employee may pay from, and its contacts (their vendors). */
    private val bankAccounts = mutableMapOf<String, List<JsonObject>>()
    private val heldBankAccounts = mutableMapOf<String, MutableList<String>>()
    private val contacts = mutableMapOf<String, List<JsonObject>>()
    /** The users, by id: the owners of the claims an approver reads. */
    private val users = data["users"]!!.jsonArray.map { it.jsonObject }.associateBy { it.req("id") }

    init {
        data["employees"]!!.jsonArray.map { it.jsonObject }.forEach { employee ->
            val key = employee.req("userId") + "/" + employee.req("organisationId")
            val expenses = employee["expenses"]?.jsonObject ?: return@forEach
            permissions[key] = expenses["permissions"]?.jsonObject ?: JsonObject(emptyMap())
            subscribers[key] = expenses["subscriber"]!!.jsonObject
            trackingCategories[key] = expenses["trackingCategories"]?.jsonArray.orEmpty().map { it.jsonObject }
            billables[key] = expenses["billables"]?.jsonObject ?: JsonObject(emptyMap())
            accounts[key] = expenses["accounts"]?.jsonArray.orEmpty().map { it.jsonObject }
            taxRates[key] = expenses["taxRates"]?.jsonArray.orEmpty().map { it.jsonObject }
            folders[key] = expenses["folders"]?.jsonArray.orEmpty().map { it.jsonObject }.toMutableList()
            currencies[key] = expenses["currencies"]?.jsonArray.orEmpty().map { it.jsonObject }
            bankAccounts[key] = expenses["bankAccounts"]?.jsonArray.orEmpty().map { it.jsonObject }
            heldBankAccounts[key] = expenses["heldBankAccounts"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }.toMutableList()
            contacts[key] = expenses["contacts"]?.jsonArray.orEmpty().map { it.jsonObject }
            expenses["claims"]?.jsonArray.orEmpty().map { it.jsonObject }.forEach { c ->
                claims += Claim(
                    c.req("id"), key, c.req("type"), c.req("status"), c.str("description"), c.str("vendor"),
                    c.str("total")?.toDouble(), c.str("date"), c.req("createdAt"), c.str("statusUpdatedAt"),
                    c.str("distance")?.toDouble(), c.str("currency") ?: "NZD",
                    c["documents"]?.jsonArray.orEmpty().map { it.jsonObject }.map { Document(it.req("id"), it.req("name"), it.req("mimeType")) },
                    accountId = c.str("accountId"), taxType = c.str("taxType"), folderId = c.str("folderId"),
                    approverId = c.str("approverUserId"),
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

    /** The worth of [code] in [employeeKey]'s organisation's currency on [day] (yyyy-MM-dd), as the market set it. */
    fun setRate(employeeKey: String, code: String, day: String, rate: Double) {
        dayRates["$employeeKey/$code/$day"] = rate
    }

    /** Lets [employeeKey] pay claims from the organisation's bank account [accountId], as an administrator would. */
    fun holdBankAccount(employeeKey: String, accountId: String) {
        heldBankAccounts.getValue(employeeKey) += accountId
    }

    /**
     * Answers GET and PUT /v1/expenses/employees/{userId}/bank-accounts for an administrator
     * ([adminKey]): the organisation's bank accounts, each marked if [employeeKey] may pay from it
     * (EmployeeBankAccount); a PUT (UpdateExpensesBankAccountsRequestEntity) sets which. 404 for one
     * who is no expenses user, 400 for an account the organisation lacks.
     */
    internal fun employeeBankAccounts(exchange: HttpExchange, adminKey: String, employeeKey: String) = with(exchange) {
        val held = heldBankAccounts[employeeKey] ?: throw apiError(404, "No expenses user ${employeeKey.substringBefore('/')}")
        val all = bankAccounts.getValue(adminKey)
        if (requestMethod == "PUT") {
            val ids = Json.parseToJsonElement(bodyText()).jsonObject["bankAccounts"]?.jsonArray?.map { it.jsonPrimitive.content }
                ?: throw apiError(400, "bankAccounts is required")
            ids.firstOrNull { id -> all.none { it.req("accountId") == id } }?.let { throw apiError(400, "Unknown bank account $it") }
            held.clear()
            held += ids
            send(200, JsonObject(emptyMap()))
        } else {
            send(200, JsonArray(all.map { a ->
                buildJsonObject { put("id", a.req("accountId")); put("name", a.str("name")); put("isAssignedToUser", a.req("accountId") in held) }
            }))
        }
    }

    /**
     * Answers the chart of accounts of [adminKey]'s organisation ([orgId]) for an administrator:
     * GET /v1/expenses/accounts (ExpenseChartOfAccountsEntity), PATCH /v1/expenses/accounts/expenses
     * (which accounts expense claims offer) and PUT /v1/expenses/accounts/distance (those mileage
     * claims offer), kept on the accounts the claims read; 400 for an account the organisation lacks.
     */
    internal fun chartOfAccounts(exchange: HttpExchange, adminKey: String, orgId: String) = with(exchange) {
        val path = requestURI.path.trimEnd('/')
        fun ids() = accounts.getValue(adminKey).map { it.req("accountId") }
        fun set(flag: String, value: (String) -> Boolean?) = accounts.keys.filter { it.endsWith("/$orgId") }.forEach { key ->
            accounts[key] = accounts.getValue(key).map { a -> value(a.req("accountId"))?.let { JsonObject(a + (flag to JsonPrimitive(it))) } ?: a }
        }
        when {
            requestMethod == "GET" && path == "/v1/expenses/accounts" -> send(200, buildJsonObject {
                put("accounts", JsonArray(accounts.getValue(adminKey).map { a ->
                    buildJsonObject {
                        put("id", a.req("accountId")); put("name", a.req("name")); put("code", a.req("code"))
                        put("type", a.req("type")); put("classType", a.req("classType"))
                        put("useInExpense", a["showInExpenseClaims"]?.jsonPrimitive?.booleanOrNull == true)
                        put("useInDistance", a["showInDistanceClaims"]?.jsonPrimitive?.booleanOrNull == true)
                    }
                }))
            })
            requestMethod == "PATCH" && path == "/v1/expenses/accounts/expenses" -> {
                val changes = Json.parseToJsonElement(bodyText()).jsonObject["expenseAccounts"]?.jsonArray?.map { it.jsonObject }
                    ?: throw apiError(400, "expenseAccounts is required")
                changes.firstOrNull { it.req("id") !in ids() }?.let { throw apiError(400, "Unknown account ${it.req("id")}") }
                set("showInExpenseClaims") { id -> changes.firstOrNull { it.req("id") == id }?.get("useInExpense")?.jsonPrimitive?.booleanOrNull }
                send(200, JsonObject(emptyMap()))
            }
            requestMethod == "PUT" && path == "/v1/expenses/accounts/distance" -> {
                val chosen = Json.parseToJsonElement(bodyText()).jsonObject["accountIds"]?.jsonArray?.map { it.jsonPrimitive.content }
                    ?: throw apiError(400, "accountIds is required")
                chosen.firstOrNull { it !in ids() }?.let { throw apiError(400, "Unknown account $it") }
                set("showInDistanceClaims") { id -> id in chosen }
                send(200, JsonObject(emptyMap()))
            }
            else -> throw apiError(404, "No route for $requestMethod ${requestURI.path}")
        }
    }

    /** Whether [employeeKey]'s organisation's account [accountId] is offered on expense (or, with [distance], mileage) claims. */
    fun accountInUse(employeeKey: String, accountId: String, distance: Boolean = false): Boolean =
        accounts.getValue(employeeKey).first { it.req("accountId") == accountId }[if (distance) "showInDistanceClaims" else "showInExpenseClaims"]?.jsonPrimitive?.booleanOrNull == true

    /** How many of the organisation's bank accounts [employeeKey] may pay claims from. */
    fun heldBankAccountCount(employeeKey: String): Int = heldBankAccounts[employeeKey]?.size ?: 0

    /** The claims of the employee [employeeKey] (userId/organisationId). */
    fun claimsOf(employeeKey: String): List<Claim> = claims.filter { it.employeeKey == employeeKey }

    /**
     * Answers an approver's expenses call (the ExpensesApi's approvals list, approve and decline, the
     * claimants, one claimant's claims, the organisation's expenses users) of [user] in [org]: the
     * claims of others submitted to them; false when the path is none of these.
     * Approving moves a submitted claim to APPROVED, declining to DECLINED with its reason; the
     * claim must be unchanged since it was read (eTag).
     */
    internal fun handleApprovals(exchange: HttpExchange, user: JsonObject, org: JsonObject): Boolean = with(exchange) {
        val path = requestURI.path.trimEnd('/')
        val toApprove = claims.filter { it.approverId == user.req("id") && it.employeeKey.endsWith("/" + org.req("id")) }
        val action = Regex("/v1/expenses/([^/]+)/(approve|decline)").matchEntire(path)
        when {
            requestMethod == "GET" && path == "/v1/expenses/approvals" -> {
                // Pages are counted from 1, oldest submission first.
                val page = query()["page"]?.toIntOrNull() ?: 1
                val size = query()["pageSize"]?.toIntOrNull() ?: 25
                val waiting = toApprove.filter { it.status == "SUBMITTED" }.sortedBy { it.statusUpdatedAt ?: it.createdAt }
                send(200, buildJsonObject {
                    put("items", JsonArray(waiting.drop((page - 1) * size).take(size).map(::forApproval)))
                    put("pagination", buildJsonObject {
                        put("page", page); put("pageSize", size); put("pageCount", (waiting.size + size - 1) / size); put("itemCount", waiting.size)
                    })
                })
            }
            // The claimants: the owners of the claims submitted to the caller, by name.
            requestMethod == "GET" && path == "/v1/expenses/submitters" -> send(200, JsonArray(
                toApprove.map { it.employeeKey.substringBefore('/') }.distinct().map(users::getValue)
                    .sortedBy { it.req("givenName") + " " + it.req("familyName") }.map { submitter(it, org) }))
            // The organisation's expenses users (those with expenses permissions there).
            requestMethod == "GET" && path == "/v1/expenses/users" -> send(200, JsonArray(
                permissions.keys.filter { it.endsWith("/" + org.req("id")) }.map { users.getValue(it.substringBefore('/')) }.map { submitter(it, org) }))
            requestMethod == "GET" && path == "/v1/expenses" -> {
                // One claimant's claims submitted to the caller, latest first; pages are counted from 1.
                val userId = query()["userId"] ?: throw apiError(400, "userId is required")
                val page = query()["page"]?.toIntOrNull() ?: 1
                val size = query()["pageSize"]?.toIntOrNull() ?: 25
                val theirs = toApprove.filter { it.employeeKey.startsWith("$userId/") }.sortedByDescending { it.date ?: it.createdAt }
                send(200, buildJsonObject {
                    put("items", JsonArray(theirs.drop((page - 1) * size).take(size).map { JsonObject(forApproval(it) - "purchaser" + ("status" to JsonPrimitive(it.status))) }))
                    put("pagination", buildJsonObject {
                        put("page", page); put("pageSize", size); put("pageCount", (theirs.size + size - 1) / size); put("itemCount", theirs.size)
                    })
                })
            }
            requestMethod == "POST" && action != null -> {
                val claim = toApprove.firstOrNull { it.id == action.groupValues[1] } ?: throw apiError(404, "Claim ${action.groupValues[1]} not found")
                val body = Json.parseToJsonElement(bodyText()).jsonObject
                if (body.str("eTag") != claim.eTag.toString()) throw apiError(409, "The claim changed since it was read")
                if (claim.status != "SUBMITTED") throw apiError(400, "Claim ${claim.id} is not waiting for approval")
                if (action.groupValues[2] == "approve") {
                    claim.status = "APPROVED"
                } else {
                    claim.status = "DECLINED"
                    claim.declineReason = body.str("declineReason")
                }
                claim.statusUpdatedAt = now()
                claim.eTag++
                // An empty object: the app reads the answer as a body (204 would give none).
                send(200, JsonObject(emptyMap()))
            }
            else -> return false
        }
        true
    }

    /** SubmitterEntity: an expenses user of [org] with the organisation's bank accounts they may pay from. */
    private fun submitter(u: JsonObject, org: JsonObject) = buildJsonObject {
        put("id", u.req("id")); put("givenName", u.req("givenName")); put("familyName", u.req("familyName"))
        put("bankAccountIds", JsonArray(heldBankAccounts[u.req("id") + "/" + org.req("id")].orEmpty().map(::JsonPrimitive)))
    }

    /** ExpenseForApprovalEntity: the claim with its owner's name. */
    private fun forApproval(c: Claim) = buildJsonObject {
        val owner = users.getValue(c.employeeKey.substringBefore('/'))
        put("id", c.id)
        put("purchaser", buildJsonObject { put("givenName", owner.req("givenName")); put("familyName", owner.req("familyName")) })
        put("type", when (c.type) { "DISTANCE" -> "distance"; "NON_REIMBURSABLE" -> "nonReimbursable"; else -> "standard" })
        put("description", c.description)
        put("vendor", c.vendor)
        put("total", c.total ?: 0.0)
        put("currency", c.currency)
        put("date", c.date)
        put("distance", if (c.type != "DISTANCE") JsonNull else buildJsonObject { put("total", c.distance); put("units", c.distanceUnit ?: "kilometers") })
    }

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
        baseCurrencies[employeeKey] = org.req("currencyCode")
        val allowed = permissions[employeeKey] ?: throw apiError(403, "No expenses access in this organisation")
        fun claim(id: String) = mine.firstOrNull { it.id == id } ?: throw apiError(404, "Claim $id not found")
        // A claim of another employee submitted to the caller, which the caller may read.
        fun submittedTo(id: String) = claims.firstOrNull { it.id == id && it.approverId == user.req("id") && it.employeeKey.endsWith("/" + org.req("id")) }
        when {
            requestMethod == "GET" && path == "/apiv2/emag/v1/initialData" -> send(200, initialData(employeeKey, user, org, allowed, subscribers.getValue(employeeKey)))
            requestMethod == "GET" && path == "/apiv2/emag/v3/expenses" -> {
                val q = query()
                val group = q["statusGroup"] ?: throw apiError(400, "statusGroup is required")
                val statuses = GROUPS[group] ?: throw apiError(400, "Unknown statusGroup $group")
                val page = q["page"]?.toIntOrNull() ?: 0
                val size = q["pageSize"]?.toIntOrNull() ?: 25
                // Newest first; pages are counted from 0.
                val folderId = q["folderId"]
                val inGroup = mine.filter { it.status in statuses && (folderId == null || it.folderId == folderId) }.sortedByDescending { it.createdAt }
                val pageCount = (inGroup.size + size - 1) / size
                send(200, buildJsonObject {
                    put("items", JsonArray(inGroup.drop(page * size).take(size).map(::overview)))
                    put("pagination", buildJsonObject {
                        put("page", page); put("pageSize", size); put("pageCount", pageCount); put("itemCount", inGroup.size)
                    })
                })
            }
            requestMethod == "GET" && path == "/apiv2/emag/v3/summary" -> send(200, buildJsonObject {
                // Submitted: waiting for approval; approved: to be paid. Each claim counts in the organisation's currency, at its day's rate.
                val base = org.req("currencyCode")
                fun inBase(c: Claim) = (c.total ?: 0.0) * if (c.currency == base) 1.0 else rateOf(employeeKey, c.currency, c.date.orEmpty()) / rateOf(employeeKey, base, c.date.orEmpty())
                put("submittedTotal", mine.filter { it.status == "SUBMITTED" }.sumOf(::inBase))
                put("approvedTotal", mine.filter { it.status == "APPROVED" }.sumOf(::inBase))
            })
            requestMethod == "GET" && path == "/apiv2/emag/v1/folders" -> {
                if (query()["purchaserUserId"] != user.req("id")) throw apiError(403, "Only your own labels can be read")
                send(200, buildJsonObject { put("items", JsonArray(folders[employeeKey].orEmpty())) })
            }
            requestMethod == "GET" && path.startsWith("/apiv2/emag/v1/currencies/conversions/") -> {
                // from/to/amount: the rate from one currency to the other on the given day.
                val (from, to, amount) = path.removePrefix("/apiv2/emag/v1/currencies/conversions/").split("/").takeIf { it.size == 3 }
                    ?: throw apiError(400, "Expected from/to/amount")
                val day = query()["date"]?.take(10) ?: throw apiError(400, "date is required")
                val value = rateOf(employeeKey, from, day) / rateOf(employeeKey, to, day)
                send(200, buildJsonObject {
                    put("rate", buildJsonObject { put("from", from); put("to", to); put("value", value) })
                    put("amount", amount.toDouble() * value)
                })
            }
            requestMethod == "GET" && path == "/apiv2/emag/v1/directions" -> send(200, DirectionsStandIn.directions(query()))
            requestMethod == "GET" && path == "/apiv2/emag/v1/billable" -> {
                // BillableEntity: the customers and projects whose name holds the search term.
                val term = query()["search"].orEmpty()
                fun found(kind: String) = JsonArray(billables.getValue(employeeKey)[kind]?.jsonArray.orEmpty()
                    .filter { it.jsonObject.req("name").contains(term, ignoreCase = true) })
                send(200, buildJsonObject { put("projects", found("projects")); put("contacts", found("customers")) })
            }
            requestMethod == "GET" && path.startsWith("/apiv2/emag/v2/expenses/") ->
                send(200, path.removePrefix("/apiv2/emag/v2/expenses/").let { id -> submittedTo(id)?.let { details(it, users.getValue(it.employeeKey.substringBefore('/'))) } ?: details(claim(id), user) })
            requestMethod == "GET" && path == "/apiv2/emag/v1/contacts" -> {
                val search = query()["search"].orEmpty()
                val page = query()["page"]?.toIntOrNull() ?: 0
                val size = query()["pageSize"]?.toIntOrNull() ?: 25
                val found = contacts.getValue(employeeKey).filter { it.req("name").contains(search, ignoreCase = true) }
                send(200, buildJsonObject { put("items", JsonArray(found.drop(page * size).take(size))) })
            }
            requestMethod == "POST" && path == "/apiv2/emag/v2/expenses/transcribe-draft" -> {
                if (allowed["canCreateOwnByTranscription"]?.jsonPrimitive?.booleanOrNull != true) throw apiError(403, "Transcribing claims is not allowed")
                val parts = multipart()
                val receipt = parts["receipt"]?.takeIf { it.fileName != null } ?: throw apiError(400, "A receipt file is required")
                val expense = Json.parseToJsonElement(parts["expense"]?.text ?: throw apiError(400, "The expense is required")).jsonObject
                send(200, details(transcribe(employeeKey, receipt, expense), user))
            }
            requestMethod == "GET" && path.startsWith("/apiv2/emag/v1/receipt-image/") -> {
                val documentId = path.removePrefix("/apiv2/emag/v1/receipt-image/")
                // A seeded claim's PDF has no bytes in data.json: it is served as a one-page PDF.
                val seeded = mine.flatMap { it.documents }.firstOrNull { it.id == documentId && it.mimeType == "application/pdf" }
                    ?.let { FormPart("receipt", it.name, "application/pdf", "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n%%EOF\n".toByteArray()) }
                val receipt = receipts[documentId] ?: seeded ?: throw apiError(404, "No such receipt")
                responseHeaders.add("Content-Type", receipt.contentType ?: "application/octet-stream")
                sendResponseHeaders(200, receipt.bytes.size.toLong())
                responseBody.use { it.write(receipt.bytes) }
            }
            requestMethod == "POST" && (path == "/apiv2/emag/v2/expenses/save" || path == "/apiv2/emag/v2/expenses/submit") -> {
                val submit = path.endsWith("/submit")
                val parts = multipart()
                val expense = Json.parseToJsonElement(parts["expense"]?.text ?: throw apiError(400, "The expense part is required")).jsonObject
                val claim = store(employeeKey, mine, allowed, expense, submit)
                // The claim keeps the documents it still lists; an uploaded receipt becomes a new one.
                val kept = (expense["files"] as? JsonArray).orEmpty().mapNotNull { f -> claim.documents.firstOrNull { it.id == f.jsonObject.str("id") } }
                val receipt = parts["receipt"]?.takeIf { it.fileName != null }
                claim.documents = kept + listOfNotNull(receipt?.let { Document("doc-${claim.id}-${claim.eTag}", it.fileName!!, it.contentType ?: "application/octet-stream") })
                if (receipt != null) receipts[claim.documents.last().id] = receipt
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
        val now = now()
        val claim = Claim(
            id, employeeKey, expense.str("type") ?: "STANDARD", "INCOMPLETE_TRANSCRIPTION",
            words.joinToString(" ").replaceFirstChar { it.uppercase() } + " (" + receipt.bytes.size + " bytes)",
            null, null, expense.str("purchaseDate") ?: now.substringBefore('T'), now, null, null,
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
     * field's validation error type as a bad-request problem.
     */
    private fun store(employeeKey: String, mine: List<Claim>, allowed: JsonObject, expense: JsonObject, submit: Boolean): Claim {
        fun allowedTo(name: String) = allowed[name]?.jsonPrimitive?.booleanOrNull == true
        if (!allowedTo("canCreateOwnManually")) throw apiError(403, "Creating claims is not allowed")
        if (submit && !allowedTo("canSubmitOwnManually")) throw apiError(403, "Submitting claims is not allowed")
        // A distance claim (type DISTANCE) carries its one item as "distance", on a distance-claim account.
        val distanceItem = (expense["distance"] as? JsonObject)?.takeIf { expense.str("type") == "DISTANCE" }
        val item = distanceItem ?: expense["lineItems"]?.jsonArray.orEmpty().firstOrNull()?.jsonObject
        val amount = item?.get("totalIncludingTax")?.jsonPrimitive?.doubleOrNull
        val accountId = item?.str("accountId")
        val taxType = item?.str("taxTypeCode")?.takeIf { distanceItem == null }
        val account = accounts[employeeKey].orEmpty().firstOrNull { it.req("accountId") == accountId }
        // A refused field answers the service's bad request: errors → additionalInfo → problems, the field's error type as reason.
        fun invalid(type: String): Nothing = throw HttpFailure(400, Json.parseToJsonElement(
            """{"errors":[{"statusCode":"400","additionalInfo":{"expenseServiceBadRequest":{"type":"validation","problems":[{"property":"expense","reason":"$type"}]}}}]}"""))
        val accountFlag = if (distanceItem != null) "showInDistanceClaims" else "showInExpenseClaims"
        if (accountId != null && (account == null || account.str(accountFlag) != "true")) invalid("EXPENSE_ACCOUNT_IS_INVALID")
        val distance = distanceItem?.get("distanceDriven")?.jsonPrimitive?.doubleOrNull
        val rate = distanceItem?.get("rate")?.jsonPrimitive?.doubleOrNull
        if (taxType != null && taxRates[employeeKey].orEmpty().none { it.req("type") == taxType }) invalid("EXPENSE_MUST_HAVE_TAX_RATE")
        if (amount != null && amount < 0) invalid("EXPENSE_MUST_HAVE_AMOUNT_VALUE")
        val trackingItems = item?.get("trackingItems")?.let { it as? JsonArray }.orEmpty().map { it.jsonObject }
        trackingItems.forEach { t ->
            val category = trackingCategories[employeeKey].orEmpty().firstOrNull { it.req("id") == t.str("torleTixId") }
                ?: throw apiError(400, "Unknown tracking category ${t.str("torleTixId")}")
            val optionId = t.str("trackingOptionId")
            if (optionId != null && category["options"]!!.jsonArray.none { it.jsonObject.req("id") == optionId }) {
                throw apiError(400, "Unknown option $optionId of tracking category ${category.req("id")}")
            }
        }
        if (submit && distanceItem != null) {
            if (distance == null || distance <= 0.0) invalid("MILEAGE_MUST_HAVE_DISTANCE_VALUE")
            if (rate == null || rate <= 0.0) invalid("MILEAGE_MUST_HAVE_DISTANCE_RATE_VALUE")
            if (accountId == null) invalid("EXPENSE_MUST_HAVE_ACCOUNT")
        } else if (submit) {
            if (amount == null || amount <= 0.0) invalid("EXPENSE_MUST_HAVE_AMOUNT_VALUE")
            if (accountId == null) invalid("EXPENSE_MUST_HAVE_ACCOUNT")
            if (taxType == null) invalid("EXPENSE_MUST_HAVE_TAX_RATE")
        }
        // A non-reimbursable claim is paid from one of the organisation's bank accounts, to one of its contacts.
        val type = if (expense.str("type") == "NON_REIMBURSABLE") "NON_REIMBURSABLE" else if (distanceItem != null) "DISTANCE" else "STANDARD"
        val vendorContactId = (expense["vendor"] as? JsonObject)?.str("contactId")
        if (vendorContactId != null && contacts[employeeKey].orEmpty().none { it.req("id") == vendorContactId }) invalid("EXPENSE_CONTACT_NOT_AVAILABLE")
        val bankAccountId = (expense["organisationBankAccount"] as? JsonObject)?.str("accountId")
        val bankAccount: JsonElement = if (type != "NON_REIMBURSABLE") JsonNull else bankAccounts[employeeKey].orEmpty().firstOrNull { it.req("accountId") == bankAccountId && bankAccountId in heldBankAccounts.getValue(employeeKey) }
            ?: if (bankAccountId != null) invalid("EXPENSE_BANK_ACCOUNT_NOT_AVAILABLE") else JsonNull
        if (submit && type == "NON_REIMBURSABLE" && bankAccount == JsonNull) invalid("EXPENSE_MUST_HAVE_BANK_ACCOUNT")
        val id = expense.str("id")
        val claim = if (id == null) {
            Claim(
                "cl-" + (claims.size + 301), employeeKey, if (distanceItem != null) "DISTANCE" else "STANDARD", "DRAFT", null, null, null, null,
                now(), null, null, "NZD", emptyList(),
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
        claim.type = type
        claim.vendorContactId = vendorContactId
        claim.bankAccount = bankAccount
        claim.total = amount
        claim.accountId = accountId
        claim.taxType = taxType
        claim.trackingItems = JsonArray(trackingItems)
        claim.project = billable(employeeKey, item, "project", "projects", "canAssociateProjects")
        claim.customerContact = billable(employeeKey, item, "customerContact", "customers", "canAssociateCustomers")
        if (distanceItem != null) {
            claim.distance = distance
            claim.rate = rate
            claim.distanceUnit = distanceItem.str("unit")
        }
        claim.date = expense.str("purchaseDate")?.take(10) ?: claim.date
        claim.currency = expense["currency"]?.jsonObject?.str("currencyCode") ?: claim.currency
        claim.currencyRate = expense["currency"]?.jsonObject?.get("currencyRate")?.jsonPrimitive?.doubleOrNull ?: 1.0
        claim.folderId = folderOf(employeeKey, expense["folder"] as? JsonObject)
        if (submit) {
            claim.status = "SUBMITTED"
            claim.statusUpdatedAt = now()
        }
        return claim
    }

    /** The worth of one unit of [code] in the organisation's currency on [day]; an unknown currency is refused. */
    private fun rateOf(employeeKey: String, code: String, day: String): Double = dayRates["$employeeKey/$code/$day"] ?:
        currencies[employeeKey].orEmpty().flatMap { it["items"]!!.jsonArray.map { c -> c.jsonObject } }
            .firstOrNull { it.req("id") == code }?.req("rate")?.toDouble() ?: throw apiError(400, "Unknown currency $code")

    /** The id of the claim's label: a known one, or a new one (no id) added under its name. */
    private fun folderOf(employeeKey: String, folder: JsonObject?): String? {
        if (folder == null) return null
        val mine = folders.getOrPut(employeeKey) { mutableListOf() }
        val id = folder.str("id")
        if (id != null) return mine.firstOrNull { it.req("id") == id }?.req("id") ?: throw apiError(400, "Unknown label $id")
        val name = folder.req("name")
        mine.firstOrNull { it.req("name") == name }?.let { return it.req("id") }
        val created = buildJsonObject { put("id", "fd-" + (mine.size + 1)); put("name", name) }
        mine += created
        return created.req("id")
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
        // The claim's user with the organisation's bank accounts they may pay from.
        put("user", JsonObject(userEntity(user) + ("organisationBankAccounts" to JsonArray(heldBankAccounts[c.employeeKey].orEmpty().map(::JsonPrimitive)))))
        put("type", c.type)
        put("distance", if (c.type != "DISTANCE") JsonNull else buildJsonObject {
            put("distanceDriven", c.distance); put("unit", c.distanceUnit ?: "kilometers"); put("rate", c.rate)
            put("accountId", c.accountId); put("description", c.description); put("totalIncludingTax", c.total)
            put("project", JsonNull)
        })
        put("purchaseDate", c.date)
        put("vendor", c.vendor?.let { buildJsonObject { put("contactId", c.vendorContactId); put("name", it) } } ?: JsonNull)
        put("organisationBankAccount", c.bankAccount)
        if (c.type == "NON_REIMBURSABLE") put("nonReimbursable", buildJsonObject {
            put("bankAccountCurrencyCode", (c.bankAccount as? JsonObject)?.str("currencyCode") ?: c.currency); put("bankAccountCurrencyRate", 1.0); put("isReconciled", false)
        })
        put("currency", buildJsonObject { put("baseCurrencyCode", baseCurrencies[c.employeeKey] ?: c.currency); put("currencyCode", c.currency); put("currencyRate", c.currencyRate) })
        put("lineItems", JsonArray(if (c.type == "DISTANCE") emptyList() else listOf(buildJsonObject {
            put("id", c.id + "-1"); put("description", c.description); put("totalIncludingTax", c.total)
            put("accountId", c.accountId); put("taxTypeCode", c.taxType)
            put("project", c.project); put("customerContact", c.customerContact); put("trackingItems", c.trackingItems)
        })))
        put("status", c.status)
        // ClaimEventEntity: created as a draft, then the status it holds since it last changed.
        fun event(n: Int, status: String, at: String) = buildJsonObject {
            put("id", "${c.id}-e$n"); put("status", status); put("statusEnteredAtUtc", if (at.length == 16) "$at:00" else at.take(19))
        }
        put("statusHistory", JsonArray(listOf(event(1, "DRAFT", c.createdAt)) +
            if (c.status == "DRAFT") emptyList() else listOf(event(2, c.status, c.statusUpdatedAt ?: c.createdAt))))
        put("folder", folders[c.employeeKey].orEmpty().firstOrNull { it.req("id") == c.folderId } ?: JsonNull)
        put("files", JsonArray(c.documents.map {
            buildJsonObject { put("id", it.id); put("url", "apiv2/emag/v1/receipt-image/${it.id}"); put("name", it.name); put("mimeType", it.mimeType) }
        }))
    }

    /** The line item's [field] (a project or customer), which must be one of the organisation's [kind] and allowed. */
    private fun billable(employeeKey: String, item: JsonObject?, field: String, kind: String, allowedFlag: String): JsonElement {
        val billable = item?.get(field) as? JsonObject ?: return JsonNull
        val seeded = billables.getValue(employeeKey)
        if (seeded[allowedFlag]?.jsonPrimitive?.booleanOrNull != true) throw apiError(403, "Claims may not be assigned to $kind")
        return seeded[kind]?.jsonArray.orEmpty().firstOrNull { it.jsonObject.req("id") == billable.str("id") }
            ?: throw apiError(400, "Unknown ${kind.dropLast(1)} ${billable.str("id")}")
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
                put("organisationBankAccounts", JsonArray(heldBankAccounts.getValue(employeeKey).map { JsonPrimitive(it) }))
                put("permissions", buildJsonObject {
                    put("expenses", expenses)
                    put("expensesUsers", perms("canViewOwn", "canViewOthers"))
                    put("expensesUserSettings", perms("canModifyOthers"))
                    put("expensesFolders", perms("canViewOwn"))
                    put("expensesProjects", buildJsonObject {
                        put("canAssociateWithExpense", billables.getValue(employeeKey)["canAssociateProjects"]?.jsonPrimitive?.booleanOrNull ?: false)
                    })
                    put("expensesOrganisations", buildJsonObject {
                        put("canSubscribe", allowed["canSubscribe"]?.jsonPrimitive?.booleanOrNull ?: false)
                    })
                    put("billableExpenses", buildJsonObject {
                        put("canAssociateWithExpense", billables.getValue(employeeKey)["canAssociateCustomers"]?.jsonPrimitive?.booleanOrNull ?: false)
                    })
                    put("manageUsers", perms("canManagePermissions"))
                })
            })
            put("organisation", buildJsonObject {
                put("id", org.req("id")); put("state", "ACTIVE"); put("baseCurrencyCode", org.req("currencyCode"))
                put("defaultDistanceClaimsUnit", org.str("distanceUnit"))
            })
            put("appFeatures", buildJsonObject {
                put("isDistanceEnabled", org["distanceClaims"]?.jsonPrimitive?.booleanOrNull ?: false)
                put("isNonReimbursableExpensesEnabled", bankAccounts.getValue(employeeKey).isNotEmpty())
            })
            put("organisationBankAccounts", JsonArray(bankAccounts.getValue(employeeKey)))
            put("currencies", buildJsonObject {
                put("groups", JsonArray(currencies[employeeKey].orEmpty().map { g ->
                    buildJsonObject { put("name", g.req("name")); put("items", JsonArray(g["items"]!!.jsonArray.map { c -> buildJsonObject { put("id", c.jsonObject.req("id")); put("name", c.jsonObject.req("name")) } })) }
                }))
            })
            put("expenseCategories", JsonArray(accounts.getValue(employeeKey)))
            put("taxRates", JsonArray(taxRates.getValue(employeeKey)))
            put("trackingCategories", JsonArray(trackingCategories.getValue(employeeKey)))
            put("lockDates", buildJsonObject { put("softLockedAt", JsonNull); put("hardLockedAt", JsonNull) })
            put("organisationSubscriber", subscriber)
        }
    }

    /** The time now as the app reads a timestamp (yyyy-MM-dd'T'HH:mm:ss): with its seconds even when they are 0, which LocalDateTime.toString leaves out. */
    private fun now() = java.time.LocalDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)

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


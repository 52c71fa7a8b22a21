// Stand-in: replaces the payroll API the app calls through Retrofit (organisations, navigation, metadata, employee record, notification endpoints, payslips, leave).
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class ApiStandIn internal constructor(data: JsonObject, val baseUrl: String, private val signIn: SignInStandIn) {

    private val lock = Any()
    private val organisations: List<JsonObject> = data["organisations"]!!.jsonArray.map { it.jsonObject }
    private val employees: List<JsonObject> = data["employees"]!!.jsonArray.map { it.jsonObject }
    private val supportChatSecret = data.req("supportChatSecret")
    private val leave = LeaveStandIn(data, organisations, employees, data["users"]!!.jsonArray.map { it.jsonObject })

    /** The leave requests kept now (seeded ones included). */
    fun leaveRequests(): List<LeaveRequest> = synchronized(lock) { leave.requests() }

    /** An approver declines the leave request [id] (as the approvals' decline would). */
    fun declineLeave(id: String, reason: String) = synchronized(lock) { leave.decline(id, reason) }

    /** A registered push endpoint: who registered it, the id the app sent in the organisation header, and the device token. */
    data class NotificationEndpoint(val userId: String, val organisationId: String, val token: String, val platform: String)

    private val endpoints: MutableList<NotificationEndpoint> =
        data["notificationEndpoints"]?.jsonArray.orEmpty().map { it.jsonObject }.map {
            NotificationEndpoint(it.req("userId"), it.req("organisationId"), it.req("token"), it.req("platform"))
        }.toMutableList()

    /** The organisations' employee lists. */
    internal val staff = EmployeesStandIn(data)

    /** The profile's documents and settings. */
    val profile = ProfileStandIn(data)

    /** The employees' timesheets. */
    val timesheets = TimesheetsStandIn(data)

    /** The employees' expense claims. */
    val expenses = ExpensesStandIn(data)

    /** The analytics service's user merges (anonymous id → user). */
    val userMerges = UserMergeStandIn(data["users"]!!.jsonArray.map { it.jsonObject.req("id") }.toSet())
    /** App versions (the version header the app sends) the API refuses with 426, seeded from `unsupportedAppVersions`. */
    val unsupportedVersions: MutableSet<String> =
        java.util.Collections.synchronizedSet(data["unsupportedAppVersions"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }.toMutableSet())
    /** The analytics collector, under /analytics on this server. */
    val analytics = AnalyticsStandIn()

    /** The endpoints registered so far (seeded ones included). */
    fun notificationEndpoints(): List<NotificationEndpoint> = synchronized(lock) { endpoints.toList() }

    internal fun install(server: HttpServer) {
        // The analytics service's user merge, under its base /analytics/v2.0/ on this host.
        server.createContext("/analytics/v2.0/mergeuser", userMerges::handle)
        server.createContext("/analytics/") { exchange ->
            exchange.answer(lock) { analytics.handle(this, requestURI.path.removePrefix("/analytics")) }
        }
        server.createContext("/") { exchange ->
            exchange.answer(lock) {
                header { it.endsWith("-version") }?.takeIf { it in unsupportedVersions }
                    ?.let { throw apiError(426, "Version $it of the app is no longer supported") }
                val user = caller()
                val path = requestURI.path.trimEnd('/')
                when {
                    requestMethod == "GET" && path == "/v1/organisations" ->
                        send(200, buildJsonObject { put("organisations", JsonArray(organisationsOf(user).map(::entity))) })
                    requestMethod == "GET" && path.startsWith("/v1/organisations/") -> {
                        val shortCode = path.removePrefix("/v1/organisations/")
                        val org = organisations.firstOrNull { it.req("shortCode") == shortCode || it.req("id") == shortCode }
                            ?: throw apiError(404, "Organisation $shortCode not found")
                        if (org !in organisationsOf(user)) throw apiError(403, "No access to organisation $shortCode")
                        send(200, entity(org))
                    }
                    requestMethod == "GET" && path == "/v1/navigation" -> send(200, navigation(user, home = true))
                    requestMethod == "GET" && path == "/v1/navigation/profile" -> send(200, navigation(user, home = false))
                    requestMethod == "GET" && path == "/v1/metadata" -> send(200, metadata(user))
                    requestMethod == "GET" && path == "/v1/employees/me" -> {
                        val employee = employeeOf(user, selectedOrganisation(user))
                            ?: throw apiError(404, "No employee record for this user in the organisation")
                        send(200, buildJsonObject {
                            put("userDetails", employee["userDetails"]!!)
                            put("employmentDetails", employee["employmentDetails"]!!)
                        })
                    }
                    requestMethod == "GET" && path == "/v1/employees" -> {
                        val org = selectedOrganisation(user)
                        staff.list(this, org, employeeOf(user, org))
                    }
                    requestMethod == "GET" && path == "/v1/expenses/employees" -> {
                        val org = selectedOrganisation(user)
                        staff.expenseEmployees(this, org, employeeOf(user, org), expenses::heldBankAccountCount)
                    }
                    requestMethod == "PUT" && path.startsWith("/v1/expenses/employees/") && path.endsWith("/role") -> {
                        val org = selectedOrganisation(user)
                        val userId = path.removePrefix("/v1/expenses/employees/").removeSuffix("/role")
                        staff.updateRole(this, org, employeeOf(user, org), userId, Json.parseToJsonElement(bodyText()).jsonObject)
                    }
                    requestMethod in listOf("GET", "PUT") && path.startsWith("/v1/expenses/employees/") && path.endsWith("/bank-accounts") -> {
                        val org = selectedOrganisation(user)
                        requireExpensesManager(user, org)
                        val userId = path.removePrefix("/v1/expenses/employees/").removeSuffix("/bank-accounts")
                        expenses.employeeBankAccounts(this, user.req("id") + "/" + org.req("id"), userId + "/" + org.req("id"))
                    }
                    path.startsWith("/v1/expenses/accounts") -> {
                        val org = selectedOrganisation(user)
                        requireExpensesManager(user, org)
                        expenses.chartOfAccounts(this, user.req("id") + "/" + org.req("id"), org.req("id"))
                    }
                    requestMethod == "POST" && path == "/v1/notifications/endpoints" -> registerEndpoint(user)
                    requestMethod == "GET" && path == "/v1/payslips" -> {
                        val q = query()
                        val start = q["start"]?.toIntOrNull() ?: 0
                        val size = q["pageSize"]?.toIntOrNull() ?: 20
                        send(200, JsonArray(payslipsOf(user).drop(start).take(size)
                            .map { JsonObject(it.filterKeys { key -> key != "documentAvailable" }) }))
                    }
                    requestMethod == "GET" && path.startsWith("/v1/payslips/") -> {
                        val id = path.removePrefix("/v1/payslips/")
                        val payslip = payslipsOf(user).firstOrNull { it.req("id") == id }
                            ?: throw apiError(404, "Payslip $id not found")
                        if (payslip["documentAvailable"]?.jsonPrimitive?.booleanOrNull == false) {
                            throw apiError(404, "The document of payslip $id is not available")
                        }
                        val pdf = payslipPdf(payslip)
                        sendResponseHeaders(200, pdf.size.toLong().also { responseHeaders.add("Content-Type", "application/pdf") })
                        responseBody.use { it.write(pdf) }
                    }
                    path.startsWith("/v1/timeoff") || path.startsWith("/v2/timeoff") -> {
                        val org = selectedOrganisation(user)
                        val employee = employeeOf(user, org) ?: throw apiError(404, "No employee record for this user in the organisation")
                        if (!leave.answer(this, user, org, employee, path)) throw apiError(404, "No route for $requestMethod ${requestURI.path}")
                    }
                    path.split('/').getOrNull(2) == "timesheets" -> {
                        val org = selectedOrganisation(user)
                        employeeOf(user, org) ?: throw apiError(404, "No employee record for this user in the organisation")
                        if (!timesheets.handle(this, user.req("id") + "/" + org.req("id"), org.req("id"))) {
                            throw apiError(404, "No route for $requestMethod ${requestURI.path}")
                        }
                    }
                    (path == "/v1/expenses" || path.startsWith("/v1/expenses/")) && expenses.handleApprovals(this, user, selectedOrganisation(user)) -> Unit
                    path.startsWith("/apiv2/emag/") -> {
                        val org = selectedOrganisation(user)
                        employeeOf(user, org) ?: throw apiError(404, "No employee record for this user in the organisation")
                        expenses.handle(this, user.req("id") + "/" + org.req("id"), user, org)
                    }
                    // The profile's legal documents and the expenses organisation setting.
                    profile.handle(this, { selectedOrganisation(user) }, path) -> Unit
                    else -> throw apiError(404, "No route for $requestMethod ${requestURI.path}")
                }
            }
        }
    }

    /** 403 unless [user]'s employee record in [org] manages expenses there. */
    private fun requireExpensesManager(user: JsonObject, org: JsonObject) {
        if (employeeOf(user, org)?.get("permissions")?.jsonObject?.get("canManageExpenses")?.jsonPrimitive?.booleanOrNull != true) {
            throw apiError(403, "No access to the organisation's expenses administration")
        }
    }

    /** The signed-in user behind the bearer token; 401 otherwise. */
    private fun HttpExchange.caller(): JsonObject {
        val token = header { it == "authorization" }?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
        return token?.let(signIn::authenticate)?.first
            ?: throw apiError(401, "Missing, expired or revoked access token", mapOf("WWW-Authenticate" to "Bearer error=\"invalid_token\""))
    }

    private fun organisationsOf(user: JsonObject): List<JsonObject> {
        val ids = user["organisationIds"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
        return ids.mapNotNull { id -> organisations.firstOrNull { it.req("id") == id } }
    }

    /** The organisation the request's organisation-id header names (as the app's OrgIdHeaderInterceptor sends it). */
    private fun HttpExchange.selectedOrganisation(user: JsonObject): JsonObject {
        val id = header { it.endsWith("-organisationid") }?.takeIf { it.isNotBlank() }
            ?: throw apiError(400, "The organisation id header is required")
        val org = organisations.firstOrNull { it.req("id") == id } ?: throw apiError(403, "Unknown organisation $id")
        if (org !in organisationsOf(user)) throw apiError(403, "No access to organisation $id")
        return org
    }

    private fun employeeOf(user: JsonObject, org: JsonObject) =
        employees.firstOrNull { it.req("userId") == user.req("id") && it.req("organisationId") == org.req("id") }

    /** OrganisationEntity: the seeded organisation without the stand-in's own "screens" and "subscribed" fields. */
    private fun entity(org: JsonObject) = JsonObject(org.filterKeys { it != "screens" && it != "subscribed" })

    private fun HttpExchange.navigation(user: JsonObject, home: Boolean): JsonObject {
        val org = selectedOrganisation(user)
        // An organisation without a payroll subscription has no screens to offer.
        if (org["subscribed"]?.jsonPrimitive?.booleanOrNull == false) throw apiError(402, "The organisation has no payroll subscription")
        val features = org["screens"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
        val permissions = employeeOf(user, org)?.get("permissions")?.jsonObject
        fun can(name: String) = permissions?.get(name)?.jsonPrimitive?.booleanOrNull == true
        val items = mutableListOf<JsonElement>()
        if (home) {
            // An organisation's own screens are for its employees only.
            if (permissions != null) features.forEach { items += screen(it) }
            val approvals = listOfNotNull(
                "LEAVE_APPROVALS".takeIf { can("canApproveLeave") && "LEAVE" in features },
                "TIMESHEET_APPROVALS".takeIf { can("canApproveTimesheets") && features.any { it.startsWith("TIMESHEETS") } },
                "EXPENSE_APPROVALS".takeIf { can("canApproveExpenses") && "EXPENSES" in features },
            )
            if (approvals.isNotEmpty()) items += buildJsonObject {
                put("type", "ScreenContainer")
                put("screenIdentifier", "APPROVALS")
                put("screens", JsonArray(approvals.map(::screen)))
            }
            if (can("canViewEmployees")) items += screen("EMPLOYEES")
        } else {
            if (permissions != null) items += screen("PAYROLL_DETAILS")
            if (can("canManageExpenses") && "EXPENSES" in features) items += buildJsonObject {
                put("type", "ScreenContainer")
                put("screenIdentifier", "EXPENSES_SETTINGS")
                put("screens", JsonArray(listOf("EXPENSES_USERS", "EXPENSES_ACCOUNTS", "MILEAGE_ACCOUNTS", "RECEIPT_ANALYSIS").map(::screen)))
            }
        }
        return buildJsonObject { put("items", JsonArray(items)) }
    }

    private fun screen(identifier: String) = buildJsonObject {
        put("type", "Screen")
        put("screenIdentifier", identifier)
    }

    /**
     * The user's support-chat metadata: attributes from the user and their organisations, and the hash
     * (HMAC-SHA256 of the user id under the seeded secret) that the support chat verifies the user with.
     * The header is not required here: the app sends the user id in it for this call.
     */
    private fun metadata(user: JsonObject): JsonObject {
        val orgs = organisationsOf(user)
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(supportChatSecret.toByteArray(), "HmacSHA256")) }
        val hash = mac.doFinal(user.req("id").toByteArray()).joinToString("") { "%02x".format(it) }
        return buildJsonObject {
            put("intercomUserAttributes", buildJsonObject {
                put("email", user.req("email"))
                put("name", user.req("givenName") + " " + user.req("familyName"))
                put("organisation_count", orgs.size)
                put("organisations", orgs.joinToString(", ") { it.req("name") })
                put("countries", orgs.map { it.req("country") }.distinct().joinToString(","))
                put("is_approver", employees.any { e ->
                    e.req("userId") == user.req("id") &&
                        e["permissions"]?.jsonObject?.values?.any { it.jsonPrimitive.booleanOrNull == true } == true
                })
            })
            put("intercomHash", hash)
        }
    }

    /** RegisterNotificationRequestEntity {token, platform}; 201 when added, 200 when already registered. */
    private fun HttpExchange.registerEndpoint(user: JsonObject) {
        // The app sends an id of its own making in the organisation header here; it is kept as sent.
        val org = header { it.endsWith("-organisationid") }?.takeIf { it.isNotBlank() }
            ?: throw apiError(400, "The organisation id header is required")
        val body = runCatching { Json.parseToJsonElement(bodyText()).jsonObject }.getOrNull()
            ?: throw apiError(400, "Body must be a JSON object")
        val token = body.str("token")?.takeIf { it.isNotBlank() } ?: throw apiError(400, "token is required")
        val platform = body.str("platform") ?: throw apiError(400, "platform is required")
        if (platform != "ANDROID" && platform != "IOS") throw apiError(400, "Unknown platform $platform")
        val endpoint = NotificationEndpoint(user.req("id"), org, token, platform)
        if (endpoints.any { it.userId == endpoint.userId && it.token == token && it.platform == platform }) return send(200, null)
        endpoints += endpoint
        send(201, null)
    }

    /** The app's error body (ApiGenericErrorResponse: status, code, detail). */
    /** The employee's payslips in the selected organisation, newest first. */
    private fun HttpExchange.payslipsOf(user: JsonObject): List<JsonObject> =
        employeeOf(user, selectedOrganisation(user))?.get("payslips")?.jsonArray.orEmpty().map { it.jsonObject }
            .sortedByDescending { it.str("payDate") }

    /** A one-page PDF of the payslip, written from its data. */
    private fun payslipPdf(payslip: JsonObject): ByteArray {
        val lines = listOf("Payslip ${payslip.req("id")}", "Period ${payslip.str("startDate")} to ${payslip.str("endDate")}",
            "Paid ${payslip.str("payDate")}", "Total pay ${payslip.str("totalPay")}")
        return onePagePdf(lines)
    }
}

/** A one-page PDF of the given lines. */
internal fun onePagePdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { i, line -> "BT /F1 14 Tf 72 ${720 - 24 * i} Td (${line.replace("(", "\\(").replace(")", "\\)")}) Tj ET" }
            .joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
}

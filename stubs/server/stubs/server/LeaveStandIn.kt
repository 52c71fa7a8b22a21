// Stand-in: the payroll API's leave endpoints (/v1/timeoff…): the employees' leave requests, kept in
// memory from stubs/server/data.json; periods and balances are worked out from those requests.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

/** One leave request as the stand-in keeps it. */
data class LeaveRequest(
    val id: String,
    val userId: String,
    val organisationId: String,
    val leaveTypeId: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val status: String,
    val description: String?,
    val approverIds: List<String>,
    val decisionReason: String?,
    /** Hours per working day of the leave, in calendar order; null: the employee's working day. */
    val periodHours: List<Double>?,
)

internal class LeaveStandIn(
    data: JsonObject,
    private val organisations: List<JsonObject>,
    private val employees: List<JsonObject>,
    private val users: List<JsonObject>,
) {
    private val requests: MutableList<LeaveRequest> = data["leaveRequests"]?.jsonArray.orEmpty().map { it.jsonObject }.map {
        LeaveRequest(
            it.req("id"), it.req("userId"), it.req("organisationId"), it.req("leaveTypeId"),
            LocalDate.parse(it.req("startDate")), LocalDate.parse(it.req("endDate")), it.req("status"),
            it.str("description"), it["approverIds"]?.jsonArray.orEmpty().map { a -> a.jsonPrimitive.content },
            it.str("decisionReason"), null,
        )
    }.toMutableList()

    /** The requests kept now (seeded ones included). */
    fun requests(): List<LeaveRequest> = requests.toList()

    /** Declines the request [id]: it can no longer be edited. */
    fun decline(id: String, reason: String) {
        val index = requests.indexOfFirst { it.id == id }
        requests[index] = requests[index].copy(status = "rejected", decisionReason = reason)
    }

    /** Answers a /v1/timeoff or /v2/timeoff request of [user] in organisation [org]; false when the path is not a leave one. */
    fun answer(exchange: HttpExchange, user: JsonObject, org: JsonObject, employee: JsonObject, path: String): Boolean = with(exchange) {
        val method = requestMethod
        when {
            method == "GET" && path == "/v1/timeoff" -> {
                val q = query()
                val today = q["today"]?.let(LocalDate::parse) ?: LocalDate.now()
                val filter = q["leaveListFilter"] ?: throw apiError(400, "leaveListFilter is required")
                val mine = own(user, org).filter {
                    when (filter) {
                        "upcoming" -> !it.endDate.isBefore(today)
                        "previous" -> it.endDate.isBefore(today)
                        else -> throw apiError(400, "Unknown leaveListFilter $filter")
                    }
                }.sortedBy { it.startDate }.let { if (q["sortBy"] == "desc") it.reversed() else it }
                send(200, JsonArray(mine.map { summary(it, org, today) }))
            }
            method == "GET" && path == "/v1/timeoff/balances" -> send(200, JsonArray(types(org).map { balance(it, user, org, employee) }))
            method == "GET" && path == "/v2/timeoff/types" -> send(200, JsonArray(types(org).map { balance(it, user, org, employee) }))
            method == "GET" && path == "/v1/timeoff/approvers" -> send(200, JsonArray(approvers(user, org).map(::approver)))
            method == "GET" && path == "/v1/timeoff/periods" -> {
                val q = query()
                val start = q["startDate"]?.let(LocalDate::parse) ?: throw apiError(400, "startDate is required")
                val end = q["endDate"]?.let(LocalDate::parse) ?: throw apiError(400, "endDate is required")
                if (end.isBefore(start)) throw apiError(400, "The end date is before the start date")
                send(200, JsonArray(periods(start, end, null, hoursPerDay(employee))))
            }
            method == "POST" && path == "/v1/timeoff" -> {
                val request = upsert(bodyObject(), UUID.randomUUID().toString(), user, org, employee, null)
                requests += request
                send(200, details(request, org, employee))
            }
            // The approver's side: the team's requests waiting for the user, one of them in full, and its approval or decline.
            method == "GET" && path == "/v1/timeoff/approvals" ->
                send(200, JsonArray(waiting(user, org).sortedBy { it.startDate }.map { teamSummary(it, org) }))
            method == "GET" && path.startsWith("/v1/timeoff/approvals/") -> {
                val request = approvable(user, org, path.removePrefix("/v1/timeoff/approvals/"))
                val requester = requesterOf(request)
                send(200, JsonObject(details(request, org, requester) + ("balanceMillis" to JsonPrimitive(balanceMillis(request, org, requester)))))
            }
            method == "POST" && path.startsWith("/v1/timeoff/") && (path.endsWith("/approve") || path.endsWith("/decline")) -> {
                val approving = path.endsWith("/approve")
                val request = approvable(user, org, path.removePrefix("/v1/timeoff/").substringBefore('/'))
                if (request.status != "requested") throw apiError(400, "Leave request ${request.id} is ${request.status}, not waiting for approval")
                val body = bodyObject()
                val decided = if (approving) {
                    val periods = body["updatedLeavePeriods"]?.takeIf { it is JsonArray }?.jsonArray?.map { it.jsonObject }
                        ?.sortedBy { it.req("calendarSequenceNumber").toInt() }?.map { it.req("leaveDurationMillis").toLong() / 3_600_000.0 }
                    request.copy(status = "approved", periodHours = periods ?: request.periodHours)
                } else {
                    val reason = body.str("decisionReason")?.takeIf { it.isNotBlank() } ?: throw apiError(400, "A reason is required to decline leave")
                    request.copy(status = "rejected", decisionReason = reason)
                }
                requests[requests.indexOf(request)] = decided
                send(200, details(decided, org, requesterOf(decided)))
            }
            path.startsWith("/v1/timeoff/") -> {
                val id = path.removePrefix("/v1/timeoff/")
                val existing = own(user, org).firstOrNull { it.id == id } ?: throw apiError(404, "Leave request $id not found")
                when (method) {
                    "GET" -> send(200, details(existing, org, employee))
                    "DELETE" -> {
                        if (existing.status == "approved" && !existing.startDate.isAfter(LocalDate.now())) {
                            throw apiError(400, "Leave that has started can't be deleted")
                        }
                        requests.remove(existing)
                        send(204, null)
                    }
                    "POST" -> {
                        if (existing.status == "rejected") throw apiError(400, "A declined leave request can't be edited")
                        val updated = upsert(bodyObject(), id, user, org, employee, existing)
                        requests[requests.indexOf(existing)] = updated
                        send(200, details(updated, org, employee))
                    }
                    else -> throw apiError(405, "Method $method not allowed")
                }
            }
            else -> return false
        }
        true
    }

    /** The organisation's requests of other employees that wait for [user]'s decision. */
    private fun waiting(user: JsonObject, org: JsonObject) = requests.filter {
        it.organisationId == org.req("id") && it.userId != user.req("id") && user.req("id") in it.approverIds && it.status == "requested"
    }

    /** A request of the organisation that [user] approves; 404 otherwise. */
    private fun approvable(user: JsonObject, org: JsonObject, id: String) = requests.firstOrNull {
        it.id == id && it.organisationId == org.req("id") && it.userId != user.req("id") && user.req("id") in it.approverIds
    } ?: throw apiError(404, "Leave request $id not found")

    private fun requesterOf(request: LeaveRequest) =
        employees.first { it.req("userId") == request.userId && it.req("organisationId") == request.organisationId }

    /** TeamLeaveEntity: the request with its requester's name. */
    private fun teamSummary(request: LeaveRequest, org: JsonObject) = buildJsonObject {
        val requester = users.first { it.req("id") == request.userId }
        put("id", request.id)
        put("startDate", request.startDate.toString())
        put("endDate", request.endDate.toString())
        put("status", request.status)
        put("leaveTypeName", typeName(org, request.leaveTypeId))
        put("employee", buildJsonObject { put("givenName", requester.req("givenName")); put("familyName", requester.req("familyName")) })
    }

    /** The requester's balance of the request's leave type, in milliseconds (0 where the type keeps none). */
    private fun balanceMillis(request: LeaveRequest, org: JsonObject, requester: JsonObject): Long {
        val type = types(org).first { it.req("id") == request.leaveTypeId }
        val user = users.first { it.req("id") == request.userId }
        val hours = balance(type, user, org, requester)["currentBalance"]?.jsonPrimitive?.doubleOrNull ?: 0.0
        return (hours * 3_600_000).toLong()
    }

    private fun own(user: JsonObject, org: JsonObject) =
        requests.filter { it.userId == user.req("id") && it.organisationId == org.req("id") }

    private fun types(org: JsonObject) = org["leaveTypes"]?.jsonArray.orEmpty().map { it.jsonObject }

    private fun hoursPerDay(employee: JsonObject) =
        employee["leave"]?.jsonObject?.get("hoursPerDay")?.jsonPrimitive?.doubleOrNull ?: 8.0

    /** The organisation's employees who approve leave; the user approves their own leave when they may. */
    private fun approvers(user: JsonObject, org: JsonObject): List<Pair<JsonObject, Boolean>> =
        employees.filter {
            it.req("organisationId") == org.req("id") &&
                it["permissions"]?.jsonObject?.get("canApproveLeave")?.jsonPrimitive?.content == "true"
        }.mapNotNull { e -> users.firstOrNull { it.req("id") == e.req("userId") }?.let { it to (it.req("id") == user.req("id")) } }

    private fun approver(entry: Pair<JsonObject, Boolean>) = buildJsonObject {
        put("id", entry.first.req("id"))
        put("givenName", entry.first.req("givenName"))
        put("familyName", entry.first.req("familyName"))
        put("isSelfApprover", entry.second)
    }

    /** The status the app sees: approved leave becomes scheduled once started and completed once over. */
    private fun statusOf(request: LeaveRequest, today: LocalDate) = when {
        request.status != "approved" -> request.status
        request.endDate.isBefore(today) -> "completed"
        !request.startDate.isAfter(today) -> "scheduled"
        else -> "approved"
    }

    private fun summary(request: LeaveRequest, org: JsonObject, today: LocalDate) = buildJsonObject {
        put("id", request.id)
        put("startDate", request.startDate.toString())
        put("endDate", request.endDate.toString())
        put("status", statusOf(request, today))
        put("leaveTypeName", typeName(org, request.leaveTypeId))
    }

    private fun typeName(org: JsonObject, id: String) =
        types(org).firstOrNull { it.req("id") == id }?.req("name") ?: throw apiError(400, "Unknown leave type $id")

    /** One period per working day (Monday to Friday) from [start] to [end]. */
    private fun periods(start: LocalDate, end: LocalDate, hours: List<Double>?, hoursPerDay: Double): List<JsonObject> {
        val days = generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }
            .filter { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }.toList()
        val format = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.ENGLISH)
        return days.mapIndexed { i, day ->
            buildJsonObject {
                put("periodDescription", day.format(format))
                put("calendarSequenceNumber", i)
                put("leaveDurationMillis", ((hours?.getOrNull(i) ?: hoursPerDay) * 3_600_000).toLong())
            }
        }
    }

    private fun periodsOf(request: LeaveRequest, employee: JsonObject) =
        periods(request.startDate, request.endDate, request.periodHours, hoursPerDay(employee))

    private fun hoursOf(request: LeaveRequest, employee: JsonObject) =
        periodsOf(request, employee).sumOf { it["leaveDurationMillis"]!!.jsonPrimitive.longOrNull!! } / 3_600_000.0

    /** A leave type with the user's balance: the entitlement less the hours of the requests not declined. */
    private fun balance(type: JsonObject, user: JsonObject, org: JsonObject, employee: JsonObject) = buildJsonObject {
        val entitlement = employee["leave"]?.jsonObject?.get("entitlements")?.jsonObject?.get(type.req("id"))?.jsonPrimitive?.doubleOrNull
        val taken = own(user, org).filter { it.leaveTypeId == type.req("id") && it.status != "rejected" }.sumOf { hoursOf(it, employee) }
        put("id", type.req("id"))
        put("name", type.req("name"))
        put("currentBalance", entitlement?.let { JsonPrimitive(it - taken) } ?: JsonPrimitive(null as Number?))
        put("typeOfUnits", type.str("typeOfUnits"))
    }

    private fun details(request: LeaveRequest, org: JsonObject, employee: JsonObject) = buildJsonObject {
        val user = users.first { it.req("id") == request.userId }
        val approvers = approvers(user, org).filter { it.first.req("id") in request.approverIds }
        put("id", request.id)
        put("startDate", request.startDate.toString())
        put("endDate", request.endDate.toString())
        put("status", statusOf(request, LocalDate.now()))
        put("approvers", JsonArray(approvers.map(::approver)))
        put("description", request.description)
        put("entitlementType", buildJsonObject { put("id", request.leaveTypeId); put("name", typeName(org, request.leaveTypeId)) })
        put("submittedBy", buildJsonObject { put("givenName", user.req("givenName")); put("familyName", user.req("familyName")) })
        put("decisionReason", request.decisionReason)
        put("leavePeriods", JsonArray(periodsOf(request, employee)))
    }

    /** UpsertLeaveRequestEntity to a request; a self-approved request is approved at once. */
    private fun upsert(body: JsonObject, id: String, user: JsonObject, org: JsonObject, employee: JsonObject, old: LeaveRequest?): LeaveRequest {
        val start = body.str("startDate")?.let(LocalDate::parse) ?: throw apiError(400, "startDate is required")
        val end = body.str("endDate")?.let(LocalDate::parse) ?: throw apiError(400, "endDate is required")
        if (end.isBefore(start)) throw apiError(400, "The end date is before the start date")
        val typeId = body.str("entitlementTypeId") ?: throw apiError(400, "entitlementTypeId is required")
        typeName(org, typeId)
        val approverIds = body["approvers"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
        if (approverIds.isEmpty()) throw apiError(400, "At least one approver is required")
        val known = approvers(user, org).map { it.first.req("id") }
        approverIds.firstOrNull { it !in known }?.let { throw apiError(400, "$it does not approve leave") }
        val updated = body["updatedLeavePeriods"]?.jsonArray.orEmpty().map { it.jsonObject }
        val singleDay = body["singleDayMilliseconds"]?.jsonPrimitive?.longOrNull
        val hours = when {
            updated.isNotEmpty() -> updated.sortedBy { it.req("calendarSequenceNumber").toInt() }
                .map { it.req("leaveDurationMillis").toLong() / 3_600_000.0 }
            singleDay != null && start == end -> listOf(singleDay / 3_600_000.0)
            else -> null
        }
        val selfApproved = approverIds == listOf(user.req("id"))
        return LeaveRequest(id, user.req("id"), org.req("id"), typeId, start, end,
            if (selfApproved) "approved" else "requested", body.str("description"), approverIds, old?.decisionReason, hours)
    }

    private fun HttpExchange.bodyObject(): JsonObject =
        runCatching { Json.parseToJsonElement(bodyText()).jsonObject }.getOrNull() ?: throw apiError(400, "Body must be a JSON object")
}

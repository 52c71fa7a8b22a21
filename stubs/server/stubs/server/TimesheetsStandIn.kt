// Stand-in: replaces the payroll API's timesheet endpoints (cyvoza/TimesheetApi.kt) with timesheets kept in memory.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Each employee's timesheets with their days' time blocks, intervals and notes, seeded from the
 * employee's "timesheets" in data.json; the pay periods a timesheet can be made for come from the
 * organisation's "payPeriods", the earnings rates from "earningsRates", the tracking categories a time
 * block may take from the organisation's "timesheetTrackingCategories" (none seeded; [addTrackingCategory]).
 */
class TimesheetsStandIn internal constructor(data: JsonObject) {

    class Block(val id: String, var earningsRateId: String, var minutes: Long, var torleTixId: String? = null)
    class Interval(val id: String, var start: LocalTime, var end: LocalTime, var type: String)
    class Day(val date: LocalDate, val blocks: MutableList<Block> = mutableListOf(), val intervals: MutableList<Interval> = mutableListOf(), var note: String? = null)
    class Timesheet(
        val id: String, val employeeKey: String, val start: LocalDate, val end: LocalDate, val type: String,
        var status: String, var token: Int = 1, var approverIds: List<String> = emptyList(),
    ) {
        /** The approver's reason for a declined timesheet. */
        var message: String? = null
        val days: List<Day> = generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.map { Day(it) }.toList()
        fun day(date: LocalDate) = days.firstOrNull { it.date == date } ?: throw apiError(404, "No day $date in timesheet $id")
    }

    private val users: List<JsonObject> = data["users"]!!.jsonArray.map { it.jsonObject }
    private val rates: Map<String, String> = data["earningsRates"]?.jsonArray.orEmpty()
        .associate { it.jsonObject.req("id") to it.jsonObject.req("name") }
    private val payPeriods: Map<String, List<Pair<LocalDate, LocalDate>>> = data["organisations"]!!.jsonArray.associate { org ->
        org.jsonObject.req("id") to org.jsonObject["payPeriods"]?.jsonArray.orEmpty()
            .map { LocalDate.parse(it.jsonObject.req("startDate")) to LocalDate.parse(it.jsonObject.req("endDate")) }
    }
    private val trackingCategories: Map<String, MutableMap<String, String>> = data["organisations"]!!.jsonArray.associate { org ->
        org.jsonObject.req("id") to org.jsonObject["timesheetTrackingCategories"]?.jsonArray.orEmpty()
            .associate { it.jsonObject.req("id") to it.jsonObject.req("name") }.toMutableMap()
    }
    private val timesheets = mutableListOf<Timesheet>()
    private var nextId = 1

    init {
        data["employees"]!!.jsonArray.map { it.jsonObject }.forEach { employee ->
            val key = employee.req("userId") + "/" + employee.req("organisationId")
            employee["timesheets"]?.jsonArray.orEmpty().map { it.jsonObject }.forEach { seed ->
                val sheet = Timesheet(seed.req("id"), key, LocalDate.parse(seed.req("startDate")), LocalDate.parse(seed.req("endDate")),
                    seed.req("type"), seed.req("status"), approverIds = seed["approverIds"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content })
                seed["days"]?.jsonArray.orEmpty().map { it.jsonObject }.forEach { d ->
                    val day = sheet.day(LocalDate.parse(d.req("date")))
                    d["timeblocks"]?.jsonArray.orEmpty().map { it.jsonObject }.forEach {
                        day.blocks += Block(it.req("id"), it.req("earningsRateId"), it.req("minutes").toLong())
                    }
                    d["intervals"]?.jsonArray.orEmpty().map { it.jsonObject }.forEach {
                        day.intervals += Interval(it.req("id"), LocalTime.parse(it.req("startTime")), LocalTime.parse(it.req("endTime")), it.req("type"))
                    }
                    day.note = d.str("note")
                }
                timesheets += sheet
            }
        }
    }

    /** The timesheets of the employee [employeeKey] (userId/organisationId). */
    fun timesheetsOf(employeeKey: String): List<Timesheet> = timesheets.filter { it.employeeKey == employeeKey }

    /** Gives the organisation [orgId] a tracking category for its time blocks, as an administrator would. */
    fun addTrackingCategory(orgId: String, id: String, name: String) {
        trackingCategories.getValue(orgId)[id] = name
    }

    /** Answers a timesheet call of the employee [employeeKey] in organisation [orgId]; false when the path is no timesheet call. */
    internal fun handle(exchange: HttpExchange, employeeKey: String, orgId: String): Boolean = with(exchange) {
        val path = requestURI.path.trimEnd('/')
        val parts = path.split('/').drop(1)
        if (parts.size < 2 || parts[1] != "timesheets") return false
        val rest = parts.drop(2)
        val mine = timesheetsOf(employeeKey)
        fun sheet(id: String) = mine.firstOrNull { it.id == id } ?: throw apiError(404, "Timesheet $id not found")
        fun editable(sheet: Timesheet) = sheet.also { if (it.status != "draft") throw apiError(400, "Timesheet ${it.id} is ${it.status} and can't be changed") }
        fun body() = runCatching { Json.parseToJsonElement(bodyText()).jsonObject }.getOrNull() ?: throw apiError(400, "Body must be a JSON object")
        when {
            requestMethod == "GET" && path == "/v2/timesheets" -> {
                val q = query()
                val from = q["startDateTime"]?.let { LocalDateTime.parse(it).toLocalDate() } ?: throw apiError(400, "startDateTime is required")
                val to = q["endDateTime"]?.let { LocalDateTime.parse(it).toLocalDate() }
                send(200, JsonArray(mine.filter { !it.start.isBefore(from) && (to == null || it.start.isBefore(to)) }.map(::summary)))
            }
            requestMethod == "GET" && path == "/v1/timesheets/garmelin" -> {
                val taken = mine.map { it.start to it.end }
                send(200, JsonArray(payPeriods[orgId].orEmpty().filter { it !in taken }.map { (s, e) ->
                    buildJsonObject { put("startDate", s.toString()); put("endDate", e.toString()) }
                }))
            }
            requestMethod == "GET" && path == "/v1/timesheets/approvers" -> {
                // The organisation's other users approve timesheets.
                val me = employeeKey.substringBefore('/')
                send(200, JsonArray(users
                    .filter { u -> u.req("id") != me && u["organisationIds"]?.jsonArray.orEmpty().any { it.jsonPrimitive.content == orgId } }
                    .map { u -> buildJsonObject { put("id", u.req("id")); put("givenName", u.req("givenName")); put("familyName", u.req("familyName")) } }))
            }
            requestMethod == "GET" && path == "/v1/timesheets/metadata" -> {
                // Every earnings rate is the employee's own.
                val all = JsonArray(rates.map { (id, name) -> buildJsonObject { put("id", id); put("name", name) } })
                send(200, buildJsonObject { put("employeeEarningsRates", all); put("earningsRates", JsonArray(emptyList())); put("torleTixOptions", JsonArray(trackingCategories[orgId].orEmpty().map { (id, name) -> buildJsonObject { put("id", id); put("name", name) } })) })
            }
            // The approver's side: the organisation's submitted timesheets that wait for this user, one in full, approve and decline.
            path == "/v1/timesheets/approvals" && requestMethod == "GET" -> send(200, JsonArray(waiting(employeeKey, orgId).map(::teamSummary)))
            rest.size >= 2 && rest[0] == "approvals" -> {
                val sheet = waiting(employeeKey, orgId).firstOrNull { it.id == rest[1] } ?: throw apiError(404, "Timesheet ${rest[1]} not found")
                when {
                    rest.size == 2 && requestMethod == "GET" -> send(200, details(sheet))
                    rest.size == 3 && requestMethod == "POST" && (rest[2] == "approve" || rest[2] == "decline") -> {
                        val b = body()
                        if (b["timesheetConcurrencyToken"]?.jsonPrimitive?.intOrNull != sheet.token) throw apiError(409, "The timesheet changed since it was read")
                        if (rest[2] == "decline") {
                            sheet.message = b.str("message")?.takeIf { it.isNotBlank() } ?: throw apiError(400, "A message is required to decline a timesheet")
                            sheet.status = "declined"
                        } else {
                            sheet.status = "approved"
                        }
                        sheet.token++
                        send(200, null)
                    }
                    else -> throw apiError(404, "No route for $requestMethod $path")
                }
            }
            requestMethod == "POST" && path == "/v1/timesheets" -> {
                val b = body()
                val start = LocalDate.parse(b.req("startDate"))
                val end = LocalDate.parse(b.req("endDate"))
                if ((start to end) !in payPeriods[orgId].orEmpty()) throw apiError(400, "$start to $end is not a pay period")
                if (mine.any { it.start == start }) throw apiError(409, "A timesheet for $start to $end exists")
                val sheet = Timesheet("ts-new-${nextId++}", employeeKey, start, end, b.req("trackingMode"), "draft")
                timesheets += sheet
                send(201, details(sheet))
            }
            rest.size == 1 && requestMethod == "GET" && parts[0] == "v2.1" -> send(200, details(sheet(rest[0])))
            rest.size == 1 && requestMethod == "DELETE" -> {
                timesheets.remove(editable(sheet(rest[0])))
                send(204, null)
            }
            rest.size == 2 && rest[1] == "submit" && requestMethod == "POST" -> {
                val sheet = editable(sheet(rest[0]))
                val b = body()
                if (b["timesheetConcurrencyToken"]?.jsonPrimitive?.intOrNull != sheet.token) throw apiError(409, "The timesheet changed since it was read")
                // TimesheetSubmissionException's body: the issues (TimesheetValidationIssue) that refuse the submit.
                val issues = if (sheet.days.all { it.blocks.isEmpty() && it.intervals.isEmpty() }) listOf(issue("unknown", "The timesheet has no time recorded"))
                    else sheet.days.flatMap(::problems)
                if (issues.isNotEmpty()) throw HttpFailure(400, buildJsonObject { put("validationMessages", JsonArray(issues)) })
                sheet.approverIds = b["approverIds"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
                sheet.status = "requested"
                sheet.token++
                send(200, null)
            }
            rest.size == 2 && rest[1] == "revert" && requestMethod == "POST" -> {
                val sheet = sheet(rest[0])
                if (sheet.status != "requested") throw apiError(400, "Only a submitted timesheet can be reverted")
                sheet.status = "draft"
                sheet.token++
                send(200, details(sheet))
            }
            rest.size >= 2 && rest[1] == "timeblocks" -> {
                val sheet = editable(sheet(rest[0]))
                when (requestMethod) {
                    "POST" -> {
                        val b = body()
                        val day = sheet.day(LocalDate.parse(b.req("date")))
                        day.blocks += Block("tb-new-${nextId++}", rate(b), minutes(b), category(b, orgId))
                    }
                    "PUT" -> {
                        val b = body()
                        val block = sheet.days.flatMap { it.blocks }.firstOrNull { it.id == rest[2] } ?: throw apiError(404, "Time block ${rest[2]} not found")
                        block.earningsRateId = rate(b)
                        block.minutes = minutes(b)
                        block.torleTixId = category(b, orgId)
                    }
                    "DELETE" -> if (!sheet.days.any { d -> d.blocks.removeIf { it.id == rest[2] } }) throw apiError(404, "Time block ${rest[2]} not found")
                }
                sheet.token++
                send(200, details(sheet))
            }
            rest.size >= 3 && rest[1] == "days" -> {
                val sheet = editable(sheet(rest[0]))
                val day = sheet.day(LocalDate.parse(rest[2].substringBefore('T')))
                when {
                    rest.size == 3 && requestMethod == "POST" -> day.intervals += interval("in-new-${nextId++}", body())
                    rest.size == 4 && rest[3] == "note" && (requestMethod == "POST" || requestMethod == "PATCH") ->
                        day.note = body().str("note")?.takeIf { it.isNotBlank() }
                    rest.size == 5 && requestMethod == "PUT" -> {
                        val index = day.intervals.indexOfFirst { it.id == rest[4] }
                        if (index < 0) throw apiError(404, "Interval ${rest[4]} not found")
                        day.intervals[index] = interval(rest[4], body())
                    }
                    rest.size == 5 && requestMethod == "DELETE" ->
                        if (!day.intervals.removeIf { it.id == rest[4] }) throw apiError(404, "Interval ${rest[4]} not found")
                    else -> throw apiError(404, "No route for $requestMethod $path")
                }
                sheet.token++
                send(200, details(sheet))
            }
            else -> return false
        }
        true
    }

    private fun rate(b: JsonObject): String {
        val id = b["earningsRate"]?.let { (it as? JsonObject)?.str("id") } ?: b.str("earningsRateId") ?: throw apiError(400, "earningsRate is required")
        if (id !in rates) throw apiError(400, "Unknown earnings rate $id")
        return id
    }

    private fun category(b: JsonObject, orgId: String): String? {
        val id = b.str("torleTixId") ?: return null
        if (id !in trackingCategories[orgId].orEmpty()) throw apiError(400, "Unknown tracking category $id")
        return id
    }

    private fun minutes(b: JsonObject): Long {
        val ms = b.str("totalMilliseconds")?.toLongOrNull() ?: throw apiError(400, "totalMilliseconds is required")
        if (ms <= 0) throw apiError(400, "A time block needs a positive duration")
        return ms / 60_000
    }

    private fun interval(id: String, b: JsonObject): Interval {
        val start = LocalTime.parse(b.req("startTime"))
        val end = LocalTime.parse(b.req("endTime"))
        if (!end.isAfter(start)) throw apiError(400, "An interval must end after it starts")
        return Interval(id, start, end, b.str("type") ?: "work")
    }

    private fun issue(type: String, title: String) = buildJsonObject { put("type", type); put("title", title) }

    /** A day's issues: its work intervals, or its breaks, that overlap one another. */
    private fun problems(day: Day) = listOf("Work" to "workOverlap", "Break" to "breakOverlap").mapNotNull { (kind, type) ->
        val sorted = day.intervals.filter { (it.type == "break") == (kind == "Break") }.sortedBy { it.start }
        if (sorted.zipWithNext().none { (a, b) -> b.start < a.end }) null
        else issue(type, "$kind intervals overlap on ${day.date.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH))}")
    }

    private fun blockMs(b: Block) = b.minutes * 60_000
    private fun intervalMs(i: Interval) = Duration.between(i.start, i.end).toMillis()
    private fun work(day: Day) = day.intervals.filter { it.type != "break" }.sumOf(::intervalMs)
    private fun breaks(day: Day) = day.intervals.filter { it.type == "break" }.sumOf(::intervalMs)
    private fun total(sheet: Timesheet) = sheet.days.sumOf { d -> d.blocks.sumOf(::blockMs) + work(d) }

    private fun status(sheet: Timesheet) = buildJsonObject {
        put("id", sheet.status)
        put("displayName", mapOf("draft" to "Draft", "requested" to "Submitted", "approved" to "Approved", "declined" to "Declined").getValue(sheet.status))
    }

    /** Time per earnings rate (time blocks) or the day intervals' work time, as accumulatedTimeblocks. */
    private fun accumulated(sheet: Timesheet): JsonArray {
        val byRate = sheet.days.flatMap { it.blocks }.groupBy { rates.getValue(it.earningsRateId) }.mapValues { (_, b) -> b.sumOf(::blockMs) }
        val work = sheet.days.sumOf(::work)
        val all = if (work > 0) byRate + ("Work" to work) else byRate
        return JsonArray(all.map { (name, ms) -> buildJsonObject { put("id", name); put("totalMilliseconds", ms) } })
    }

    /** The organisation's other employees' submitted timesheets that name [employeeKey]'s user as an approver. */
    private fun waiting(employeeKey: String, orgId: String) = timesheets.filter {
        it.employeeKey.endsWith("/$orgId") && it.employeeKey != employeeKey && it.status == "requested" &&
            employeeKey.substringBefore('/') in it.approverIds
    }

    /** TeamTimesheetEntity: the timesheet with its employee's name and concurrency token. */
    private fun teamSummary(sheet: Timesheet) = buildJsonObject {
        val user = users.first { it.req("id") == sheet.employeeKey.substringBefore('/') }
        summary(sheet).forEach { (key, value) -> put(key, value) }
        put("concurrencyToken", sheet.token)
        put("employee", buildJsonObject { put("givenName", user.req("givenName")); put("familyName", user.req("familyName")) })
    }

    /** TimesheetEntity. */
    private fun summary(sheet: Timesheet) = buildJsonObject {
        put("id", sheet.id)
        put("status", status(sheet))
        put("startDate", sheet.start.toString())
        put("endDate", sheet.end.toString())
        put("accumulatedTimeblocks", accumulated(sheet))
        put("type", sheet.type)
    }

    /** TimesheetDetailsEntity. */
    private fun details(sheet: Timesheet) = buildJsonObject {
        put("id", sheet.id)
        put("startDate", sheet.start.toString())
        put("endDate", sheet.end.toString())
        put("status", status(sheet))
        put("accumulatedTimeblocks", accumulated(sheet))
        put("concurrencyToken", sheet.token)
        put("message", sheet.message)
        put("entriesByDate", JsonArray(sheet.days.map { day ->
            buildJsonObject {
                put("timesheetDayId", "${sheet.id}-${day.date}")
                put("date", day.date.toString())
                put("displayDate", day.date.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH)))
                put("timeblocks", JsonArray(day.blocks.map { b ->
                    buildJsonObject {
                        put("id", b.id)
                        put("earningsRate", buildJsonObject { put("id", b.earningsRateId); put("name", rates.getValue(b.earningsRateId)) })
                        b.torleTixId?.let { id ->
                            put("torleTix", buildJsonObject { put("id", id); put("name", trackingCategories.getValue(sheet.employeeKey.substringAfter('/')).getValue(id)) })
                        }
                        put("totalMilliseconds", blockMs(b))
                    }
                }))
                put("intervals", JsonArray(day.intervals.map { i ->
                    buildJsonObject {
                        put("id", i.id); put("startTime", i.start.toString()); put("endTime", i.end.toString())
                        put("type", i.type); put("totalMilliseconds", intervalMs(i)); put("isValid", true)
                    }
                }))
                put("intervalsTotalMilliseconds", day.intervals.sumOf(::intervalMs))
                put("totalWorkMilliseconds", work(day))
                put("totalBreakMilliseconds", breaks(day))
                put("note", day.note?.let(::JsonPrimitive) ?: JsonNull)
                put("problems", JsonArray(problems(day)))
            }
        }))
        put("totalWorkMilliseconds", total(sheet))
        put("totalBreakMilliseconds", sheet.days.sumOf(::breaks))
        put("totalSubmittedMilliseconds", total(sheet))
        put("totalApprovedMilliseconds", if (sheet.status == "approved") total(sheet) else 0)
        put("type", sheet.type)
    }
}


private fun JsonPrimitive(value: String) = kotlinx.serialization.json.JsonPrimitive(value)

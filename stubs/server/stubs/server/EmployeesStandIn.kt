// Stand-in: the payroll API's employee list (GET /v1/employees, cyvoza/LeaveApi.kt): each
// organisation's employees with their details and employment start and end dates, kept in memory
// from the "payrollEmployees" of stubs/server/data.json. Whether one is current or former is the
// app's call, from the end date.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal class EmployeesStandIn(data: JsonObject) {
    private val records: List<JsonObject> = data["payrollEmployees"]?.jsonArray.orEmpty().map { it.jsonObject }

    /**
     * Answers GET /v1/employees: the organisation's employees (ProfileEntity), for a caller whose
     * employee record there may view them; 403 otherwise.
     */
    fun list(exchange: HttpExchange, org: JsonObject, caller: JsonObject?) {
        val canView = caller?.get("permissions")?.jsonObject?.get("canViewEmployees")?.jsonPrimitive?.booleanOrNull == true
        if (!canView) {
            throw apiError(403, "No access to the organisation's employees")
        }
        val employees = records.filter { it.req("organisationId") == org.req("id") }
            .map { JsonObject(it.filterKeys { key -> key != "organisationId" }) }
        exchange.send(200, JsonArray(employees))
    }
}

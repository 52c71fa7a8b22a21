// Stand-in: the payroll API's employee list (GET /v1/employees, cyvoza/LeaveApi.kt): each
// organisation's employees with their details and employment start and end dates, kept in memory
// from the "payrollEmployees" of stubs/server/data.json. Whether one is current or former is the
// app's call, from the end date. It also lists each organisation's expenses users
// (GET /v1/expenses/employees, app/expense/files/ExpensesApi.kt) with their roles, and keeps the
// role an administrator gives one (PUT /v1/expenses/employees/{userId}/role).
package stubs.server

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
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

    /** The organisation's expenses users: the employees there with expenses, their role seeded as `expenses.role`. */
    private val expenseUsers: List<JsonObject> = data["employees"]!!.jsonArray.map { it.jsonObject }.filter { it["expenses"] != null }
    private val users: Map<String, JsonObject> = data["users"]!!.jsonArray.map { it.jsonObject }.associateBy { it.req("id") }

    /** Each expenses user's role (null: none), by userId/organisationId, seeded from `expenses.role`. */
    private val roles: MutableMap<String, String?> = expenseUsers.associateTo(mutableMapOf()) { employee ->
        employee.req("userId") + "/" + employee.req("organisationId") to employee["expenses"]!!.jsonObject["role"]?.jsonPrimitive?.contentOrNull
    }

    /** The role of [employeeKey] (userId/organisationId) as expenses knows it, null for none. */
    fun expensesRole(employeeKey: String): String? = roles[employeeKey]

    /**
     * Answers GET /v1/expenses/employees: the organisation's expenses users (ExpenseEmployeesResponseEntity)
     * with their role and how many bank accounts each may pay from ([heldBankAccounts], by
     * userId/organisationId), for a caller who manages expenses there; 403 otherwise.
     */
    fun expenseEmployees(exchange: HttpExchange, org: JsonObject, caller: JsonObject?, heldBankAccounts: (String) -> Int) {
        val canManage = caller?.get("permissions")?.jsonObject?.get("canManageExpenses")?.jsonPrimitive?.booleanOrNull == true
        if (!canManage) {
            throw apiError(403, "No access to the organisation's expenses users")
        }
        val employees = expenseUsers.filter { it.req("organisationId") == org.req("id") }.map { employee ->
            val user = users.getValue(employee.req("userId"))
            buildJsonObject {
                put("id", user.req("id"))
                put("givenName", user.req("givenName"))
                put("familyName", user.req("familyName"))
                put("role", roles[user.req("id") + "/" + org.req("id")])
                put("totalBankAccounts", heldBankAccounts(user.req("id") + "/" + org.req("id")))
                put("isExpenseOnlyUser", false)
            }
        }
        exchange.send(200, buildJsonObject {
            put("employees", JsonArray(employees))
            put("isUserCanManageRoles", canManage)
        })
    }

    /**
     * Answers PUT /v1/expenses/employees/{userId}/role (UpdateExpensesUserRoleRequestEntity): keeps the
     * new role (submitter, approver, admin, or null for none) of one of the organisation's expenses
     * users, for a caller who manages expenses there; 403, 404 or 400 otherwise.
     */
    fun updateRole(exchange: HttpExchange, org: JsonObject, caller: JsonObject?, userId: String, body: JsonObject) {
        val canManage = caller?.get("permissions")?.jsonObject?.get("canManageExpenses")?.jsonPrimitive?.booleanOrNull == true
        if (!canManage) throw apiError(403, "No access to the organisation's expenses users")
        val key = userId + "/" + org.req("id")
        if (key !in roles) throw apiError(404, "No expenses user $userId")
        val role = body["role"]?.jsonPrimitive?.contentOrNull
        if (role != null && role !in listOf("submitter", "approver", "admin")) throw apiError(400, "Unknown role $role")
        roles[key] = role
        exchange.send(200, JsonObject(emptyMap()))
    }
}

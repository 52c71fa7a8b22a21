/*
 * Writes an expense claim's shared properties into a JSON object builder for tracking events. The
 * type goes in by its enum name and the populated optional fields as an array of fixed strings,
 * while the four nullable flags appear only when known.
 */
package app.expenses

import app.expenses.ExpenseClaimCallbacks.ExpenseClaimProperties
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonArray

internal fun expenseDetails(properties: ExpenseClaimProperties, builder: JsonObjectBuilder) {
	builder.put("expenseType", JsonPrimitive(properties.expenseType.name))
	val isNewContactCreated = properties.isNewContactCreated
	// A null flag leaves the key out instead of writing JSON null, but false is still written.
	if(isNewContactCreated != null) builder.put("isNewContactCreated", JsonPrimitive(isNewContactCreated))
	// This key is always present and is empty when nothing is populated. The exhaustive when stops
	// compilation if ExpenseClaimField gains a constant without a string here.
	builder.put("optionalFieldsPopulated", JsonArray(
		properties.optionalFieldsPopulated.map { property ->
			JsonPrimitive(
				when (property) {
					ExpenseClaimField.RECEIPT -> "receipt"
					ExpenseClaimField.DESCRIPTION -> "description"
					ExpenseClaimField.CHANGED_CURRENCY -> "changedCurrency"
					ExpenseClaimField.ITEMISED -> "itemised"
					ExpenseClaimField.ASSIGN_TO_CUSTOMER_OR_PROJECT -> "assignToCustomerOrProject"
					ExpenseClaimField.TRACKING_CATEGORIES -> "trackingCategories"
					ExpenseClaimField.LABEL -> "label"
				}
			)
		}
	))
	val submittedOnBehalf = properties.submittedOnBehalf
	if(submittedOnBehalf != null) builder.put("submittedOnBehalf", JsonPrimitive(submittedOnBehalf))
	val approvedOwnClaim = properties.approvedOwnClaim
	if(approvedOwnClaim != null) builder.put("approvedOwnClaim", JsonPrimitive(approvedOwnClaim))
	val hasDeclinedReason = properties.hasDeclinedReason
	if(hasDeclinedReason != null) builder.put("hasDeclinedReason", JsonPrimitive(hasDeclinedReason))
}

/*
 * Immutable expense claim with its user, state, currency, items, documents and status history.
 * withId builds a new Claim with only the id replaced and every other field passed through
 * unchanged, so the order of the arguments must match the constructor.
 */
package app.expense

import java.util.Date

data class Claim(
	val id: String?,
	val eTag: String?,
	val user: User,
	val type: ReconciliationState,
	val distanceItem: DistanceClaimItem?,
	val bankAccount: BankAccount?,
	val vendor: Recipient?,
	val purchaseDate: Date?,
	val currency: ClaimCurrency,
	val lineItems: List<ClaimItem>?,
	val label: Label?,
	val status: ExpenseStatus,
	val documents: List<Document>,
	val statusHistory: List<ClaimEvent>
) {
	fun withId(newId: String?) = Claim(
			newId, eTag, user, type, distanceItem, bankAccount, vendor, purchaseDate, currency, lineItems, label, status, documents, statusHistory
	)
}

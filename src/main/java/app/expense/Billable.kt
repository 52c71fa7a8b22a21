/*
 * Models what an expense is billed to as a closed set: a Project, a customer Contact, or the
 * single shared NonBillable object.
 */
package app.expense

import app.expense.Recipient.Contact

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed class Billable {
  @JsonClass(generateAdapter = true)
  data class BillableProject(val project: Project): Billable()
  @JsonClass(generateAdapter = true)
  data class BillableCustomer(val customer: Contact): Billable()
  object NonBillable: Billable()
}

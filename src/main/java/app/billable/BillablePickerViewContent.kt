package app.billable

import app.expense.Recipient.Contact
import app.expense.Project

/**
 * State containing purely the billable results
 */
data class BillablePickerViewContent(
  val projects: List<Project> = emptyList(),
  val contacts: List<Contact> = emptyList()
)

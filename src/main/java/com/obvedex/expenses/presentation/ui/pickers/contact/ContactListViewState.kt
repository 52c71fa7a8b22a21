package com.obvedex.expenses.presentation.ui.pickers.contact

import app.expense.Contact
import kotlinx.coroutines.flow.Flow
import v5.t1_2

/**
 * State of the contact list: the current search query and the contact data.
 */
data class ContactListViewState(
  val searchQuery: String?,
  val data: Flow<t1_2<Contact>>,
) {
  /**
   * This empty companion lets extension functions be declared on ContactListViewState.Companion.
   */
  companion object
}

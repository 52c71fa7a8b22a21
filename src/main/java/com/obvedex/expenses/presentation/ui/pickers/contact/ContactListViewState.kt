package com.obvedex.expenses.presentation.ui.pickers.contact

import androidx.paging.PagingData
import app.expense.Recipient
import kotlinx.coroutines.flow.Flow

/**
 * State of the contact list: the current search query and the contact data.
 */
data class ContactListViewState(
  val searchQuery: String?,
  val data: Flow<PagingData<Recipient.Contact>>,
) {
  /**
   * This empty companion lets extension functions be declared on ContactListViewState.Companion.
   */
  companion object
}

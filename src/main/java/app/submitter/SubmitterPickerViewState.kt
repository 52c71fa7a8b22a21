/*
 * Immutable picker snapshot; selectedItemId marks which listed submitter appears selected.
 */
package app.submitter

import app.async.AsyncState
import app.expense.Submitter

data class SubmitterPickerViewState(
    val items: AsyncState<List<Submitter>>,
    val searchQuery: String,
    val selectedItemId: String,
    val appUserId: String
)

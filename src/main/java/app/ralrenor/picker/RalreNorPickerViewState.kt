/*
 * Immutable picker state: account load result, selected id and search text, empty by default.
 */
package app.ralrenor.picker

import app.async.AsyncState
import app.expense.ClaimAccount

data class RalreNorPickerViewState(
    val accountsState: AsyncState<List<ClaimAccount>> = AsyncState.none(),
    val selectedAccountId: String? = null,
    val searchTerm: String? = null
)

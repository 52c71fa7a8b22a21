/*
 * Builds the picker's lazy list as a function applied to a LazyListScope. An empty list shows a
 * single placeholder row; otherwise there is one row per submitter.
 */
package app.submitter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import app.expense.Submitter

internal class PickerLazyListContent(
    private val items: List<Submitter>,
    private val state: SubmitterPickerViewState,
    private val onItemSelected: (Submitter) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        if (items.isEmpty()) {
            scope.item(key = "empty") {
                NoProjectNoCustomerItem(state = state)
            }
        } else {
            // Keys are submitter ids and must be unique, because lazy lists reject duplicate keys.
            // A null content type puts every row in the same type.
            scope.items(
                    count = items.size,
                    key = { index -> items[index].id },
                    contentType = { null }
            ) { index ->
                val item = items[index]
                val selected = state.selectedItemId == item.id
                // Kept across recompositions until the callback changes, so each row gets a stable
                // click handler.
                val onItemSelectedAdapted = remember(onItemSelected) {
                    SubmitterClickAdapter(onItemSelected)
                }
                SubmitterItem(
                    submitter = item,
                    selected = selected,
                    appUserId = state.appUserId,
                    onSubmitterClicked = onItemSelectedAdapted
                )

            }
        }
    }
}

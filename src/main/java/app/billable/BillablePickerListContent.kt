/*
 * Fills a lazy list from loaded picker content. It adds a header and project rows when projects
 * exist, a header and contact rows when contacts exist, and one message row when both lists are
 * empty. Each row gets a callback object that hands that row's item to the shared selection
 * callback.
 */
package app.billable

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.async.AsyncState
import app.expense.Billable
import app.ui.sheetBody
import androidx.compose.material.Text

/**
 * Renders the list of projects and contacts for the billable picker.
 */
class BillablePickerListContent(
    private val viewState: AsyncState<BillablePickerViewContent>,
    private val onSelect: (Billable) -> Unit,
    private val emptyMessage: String,
) : (LazyListScope) -> Unit {
    /**
     * Any state other than Success makes the cast below throw a ClassCastException.
     */
    override fun invoke(scope: LazyListScope) {
        // The list is only built once the content has loaded.
        val content = (viewState as AsyncState.Success<BillablePickerViewContent>).value

        if (content.projects.isNotEmpty()) {
            // Headers get fixed keys so they keep a stable identity, while the rows below are
            // passed no explicit key.
            scope.item(
                key = "projects-header",
                content = BillablePickerComposables.projectsHeaderItem
            )
            scope.items(
                items = content.projects,
                contentType = ProjectKeyMapper,
                itemContent = { project ->
                    ContactTopBar(
                        project = project,
                        onDismiss = OpenProjectLambda(onSelect, project),
                    )
                },
            )
        }

        if (content.contacts.isNotEmpty()) {
            scope.item(key = "contacts-header", content = BillablePickerComposables.contactsHeaderItem)
            scope.items(
                items = content.contacts,
                contentType = ContactKeyMapper,
                itemContent = { contact ->
                    BillableTopBar(contact, SelectContactLambda(onSelect, contact))
                },
            )
        }

        // This branch runs only when neither section was added, so the empty message never appears
        // beside rows.
        if (content.projects.isEmpty() && content.contacts.isEmpty()) {
            scope.item(key = "empty") {
                sheetBody(title = { Text(emptyMessage) }, trailing = {})
            }
        }
    }
}

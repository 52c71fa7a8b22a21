/*
 * Builds a lazy-list item with only a headline: a string resource formatted with the current
 * search query from the view state. It has no click handling, avatar or trailing content.
 */
package app.submitter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.listItem
import com.obvedex.payday.R

fun NoProjectNoCustomerItem(state: SubmitterPickerViewState): @Composable LazyItemScope.() -> Unit = {
    listItem(
        headline = {
            Text(
                text = stringResource(
                    R.string.message_expense_no_project_no_customer_title,
                    state.searchQuery
                )
            )
        }
    )
}

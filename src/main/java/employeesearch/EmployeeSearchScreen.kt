/*
 * Shows the empty search result: a card with the shared box image, the shared title and a subtitle
 * that puts the search query into a formatted message.
 */
package employeesearch

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.ImageTitleCard
import com.obvedex.payday.R

object EmployeeSearchScreen {

    @Composable
    fun SearchScreen(searchQuery: String, modifier: Modifier = Modifier) {
        ImageTitleCard(
            modifier = modifier,
            image = EmptyStateComposables.emptyIconContent,
            title = EmptyStateComposables.emptyStateContent,
            subtitle = {
                Text(
                    text = stringResource(
                        R.string.no_employees_found_message,
                        searchQuery
                    )
                )
            }
        )
    }
}

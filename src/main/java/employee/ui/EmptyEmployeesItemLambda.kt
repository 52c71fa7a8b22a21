/*
 * Draws the empty-state card of an employee list page as a lazy list item: an illustration, a
 * title and a shared message. Only the title varies, and former picks it.
 */
package employee.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalContentPadding
import app.ui.ImageTitleCard
import com.obvedex.payday.R

/** Empty-state item of an employee list page; [former] selects the title. */
internal class EmptyEmployeesItemLambda(val former: Boolean) {
    /**
     * Being a LazyItemScope extension lets fillParentMaxWidth size the card to the full list
     * width.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Padding comes from LocalContentPadding, so it follows whatever value the surrounding
        // composition provides.
        ImageTitleCard(
            modifier = Modifier
                .fillParentMaxWidth(1F)
                .padding(LocalContentPadding.current),
            image = {
                NoEmployeesComposables.NoEmployeesImageContent()
            },
            title = {
                val title = if (former) {
                    stringResource(R.string.pe_no_former_employees_title)
                } else {
                    stringResource(R.string.pe_no_existing_employees_title)
                }
                Text(text = title)
            },
            subtitle = {
                NoEmployeesComposables.NoEmployeesMessageContent()
            },
        )
    }
}

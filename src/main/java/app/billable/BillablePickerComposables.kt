/*
 * Holds composable lambdas for the picker title and its two list section headers. Each header item
 * wraps its title text in a padded box, and its receiver type lets it be passed directly as lazy
 * list item content.
 */
package app.billable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obvedex.payday.R

object BillablePickerComposables {
    val pickerTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(
                R.string.exp_billable_picker_title,
            ),
        )
    }

    val projectsHeaderTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.header_projects))
    }

    /**
     * Adds 16 dp of horizontal and 8 dp of vertical padding around the title. The contacts header
     * item uses the same padding.
     */
    val projectsHeaderItem: @Composable LazyItemScope.() -> Unit =
        { Box(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) { projectsHeaderTitle() } }

    /**
     * The contacts section shows the customers header string.
     */
    val contactsHeaderTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.header_customers))
    }

    val contactsHeaderItem: @Composable LazyItemScope.() -> Unit =
        { Box(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) { contactsHeaderTitle() } }
}

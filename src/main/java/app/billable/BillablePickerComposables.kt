package app.billable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.SmallSectionTitle
import com.obvedex.payday.R
import j1.u8_2
import y0.h2_2

/**
 * The lambdas are object vals, so each list item reuses the same instance.
 */
object BillablePickerComposables {
    val pickerTitle: @Composable () -> Unit = {
        u8_2.b(
            text = stringResource(
                R.string.exp_billable_picker_title,
            ),
        )
    }

    val projectsHeaderTitle: @Composable h2_2.() -> Unit = {
        u8_2.b(text = stringResource(R.string.header_projects))
    }

    /**
     * Wraps projectsHeaderTitle, which reads the header_projects string.
     */
    val projectsHeaderItem: @Composable LazyItemScope.() -> Unit =
        { SmallSectionTitle(content = projectsHeaderTitle) }

    /**
     * The contacts section is titled with the header_customers string.
     */
    val contactsHeaderTitle: @Composable h2_2.() -> Unit = {
        u8_2.b(text = stringResource(R.string.header_customers))
    }

    val contactsHeaderItem: @Composable LazyItemScope.() -> Unit =
        { SmallSectionTitle(content = contactsHeaderTitle) }
}

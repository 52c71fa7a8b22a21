package employee.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.TextWithContent
import com.obvedex.payday.R
import me.onebone.toolbar.CollapsingToolbarScope

/**
 * Composables for the Employees screen header.
 */
internal object EmployeesTitleComposables {
    /** Title text shown above the employee list. */
    @Composable
    fun EmployeesTitleContent() {
        // Also used as the title slot of EmployeesScaffoldContent below.
        Text(text = stringResource(id = R.string.pe_employees_title))
    }

    /** Title strip content for the collapsing toolbar scaffold. */
    @Composable
    fun CollapsingToolbarScope.EmployeesScaffoldContent() {
        // The 16dp padding surrounds the whole title strip; the receiver limits calls to a
        // CollapsingToolbarScope.
        TextWithContent(
            modifier = Modifier.padding(16.dp),
            text = { EmployeesTitleContent() },
        )
    }
}

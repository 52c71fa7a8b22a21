package employee.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.TabLabel
import com.obvedex.payday.R

/**
 * Composables for the tab row inside [EmployeeListScreen].
 */
internal object EmployeeTabsComposables {
    /** Tab labels — existing and former employees. */
    @Composable
    fun EmployeeTabsContent() {
        // Indices 0 and 1 must match the pager pages in EmployeeListScreen: existing first, former
        // second.
        TabLabel(0, stringResource(R.string.pe_tab_existing_employee))
        TabLabel(1, stringResource(R.string.pe_tab_former_employee))
    }
}

package employee.ui

import androidx.compose.runtime.Composable

/**
 * Composables for the content of [EmployeesFragment].
 */
internal object EmployeesScreenComposables {
    /** Full screen content with default arguments. */
    @Composable
    fun ScreenContent() {
        // Called with no arguments, so every PayrollEmployeesScreen parameter needs a default.
        PayrollEmployeesScreen()
    }
}

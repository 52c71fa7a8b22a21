package expenses.mileage.edit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

/**
 * Shared composable content for the edit mileage claim screen.
 */
object ExpenseEditComposables {
    /**
     * Header text for the optional fields.
     */
    val optionalFieldsHeaderContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.exp_optional_fields_header))
    }
}

/*
 * Navigation destination that shows the label picker inside AppTheme.ThemedContent, using its own
 * Hilt-provided LabelPickerViewModel.
 */
package expenses.mileage.edit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.gallarix.LabelPickerScreen as LabelPicker
import app.snackbar.AppTheme
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import com.obvedex.expenses.presentation.ui.pickers.label.LabelPickerViewModel

internal class LabelPickerScreen(private val viewModel: EditMileageClaimViewModel) {
    @Composable
    operator fun invoke(parent: AnimatedContentScope, it: NavBackStackEntry) {
        AppTheme.ThemedContent {
            // LabelPicker is the aliased imported composable, not this class. Each picked label,
            // even null, goes through MileageLabelPickerFactory into ApplyStatusUpdate.
            LabelPicker(hiltViewModel<LabelPickerViewModel>(), MileageLabelPickerFactory(viewModel))
        }
    }
}

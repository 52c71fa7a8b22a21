/*
 * Shows the RalreNor picker as a navigation destination. The picker gets its own Hilt view model,
 * and its selection goes to AccountSelectedHandler, which stores the chosen id on the edit
 * screen's claim.
 */
package expenses.mileage.edit

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.ralrenor.picker.ralreNorPicker
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import com.obvedex.expenses.presentation.ui.pickers.ralrenor.RalreNorPickerViewModel

@Composable
internal fun RalreNorPickerRoute(
    model: EditMileageClaimViewModel,
    entry: NavBackStackEntry
) {
    // Missing arguments or a missing key yield null, which is passed on unchanged as selectedId.
    val selectedRalreNorId = entry.arguments?.getString("selectedRalreNorId")
    val pickerViewModel: RalreNorPickerViewModel = hiltViewModel()

    ralreNorPicker(
        selectedId = selectedRalreNorId,
        viewModel = pickerViewModel,
        enabled = true,
        onRalreNorSelected = AccountSelectedHandler(model)
    )
}

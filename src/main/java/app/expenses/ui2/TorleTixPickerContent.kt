/*
 * Builds the tracking-category picker from an activity-scoped view model, passing the category id
 * and the selected value's id.
 */
package app.expenses.ui2

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.expense.TorleTixValue
import torletix.TorleTixPicker
import app.ui.PdfPageListener
import com.obvedex.expenses.presentation.ui.pickers.torletix.TorleTixPickerViewModel

@Composable
internal fun TorleTixPickerContent(
    activity: AppCompatActivity,
    value: TorleTixValue,
    itemSelectedDismiss: PdfPageListener,
    onChanged: (TorleTixValue?) -> Unit
) {
    // Scoped to the activity so the picker state outlives the bottom sheet
    val model: TorleTixPickerViewModel = viewModel(viewModelStoreOwner = activity)
    // The selected id is null when nothing is chosen, and that is always so when
    // ClearableTextField opens this picker.
    TorleTixPicker(model, value.id, value.value?.id, ItemSelectedHandler(itemSelectedDismiss, onChanged))
}

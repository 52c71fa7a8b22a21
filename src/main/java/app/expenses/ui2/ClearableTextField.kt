/*
 * Shows a tracking-category field labelled with the category name, with the selected value's name
 * as its text. With nothing selected, the field shows a drop-down arrow, and tapping it opens a
 * bottom sheet holding TorleTixPickerContent. With a selection, a clear button replaces the arrow
 * and tapping the field does nothing, so a value must be cleared before another is picked.
 */
package app.expenses.ui2

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.expense.TorleTixValue
import app.ui.BottomSheetContent
import app.ui.ImageVectorIconButton
import app.ui.LocalBottomSheetPicker
import app.ui.SupportingTextField
import com.obvedex.payday.R

@Composable
fun ClearableTextField(
    modifier: Modifier = Modifier,
    value: TorleTixValue,
    onChanged: (TorleTixValue?) -> Unit,
) {
    val bottomSheetPickerState = LocalBottomSheetPicker.current
    val context = LocalContext.current
    // The cast throws ClassCastException unless the composition's context is an AppCompatActivity.
    // The activity is passed on to scope the picker's view model.
    val activity = context as AppCompatActivity
    SupportingTextField(
        label = value.name,
        modifier = modifier,
        value = value.value?.name,
        trailingIcon = {
            if (value.value == null) {
                Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
            } else {
                // Clearing reports a copy of value that keeps its id and name but has a null
                // value, which brings back the picker path.
                ImageVectorIconButton(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = stringResource(R.string.exp_clear_field_content_description),
                    onClick = ItemSelectAction(value, onChanged)
                )
            }
        },
        onClick = if (value.value == null) {
            {
                val sheetContent = BottomSheetContent(null) {
                    TorleTixPickerContent(
                        activity = activity,
                        value = value,
                        itemSelectedDismiss = bottomSheetPickerState,
                        onChanged = onChanged
                    )
                }
                // The sheet content goes to the picker state from LocalBottomSheetPicker. That
                // same state is handed to the picker as its dismiss listener.
                bottomSheetPickerState.onStateChanged(sheetContent)
            }
        } else {
            null
        }
    )
}

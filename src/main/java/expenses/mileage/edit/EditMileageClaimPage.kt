package expenses.mileage.edit

import androidx.compose.runtime.Composable
import app.ui.BottomSheetPicker
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

/** The mileage claim's edit page (the host's start destination): the given [EditMileageClaimScreen], under the bottom sheet its pickers open. */
@Composable
internal fun EditMileageClaimPage(
    viewModel: EditMileageClaimViewModel,
    documentViewModel: DocumentViewModel,
    callbacks: EditMileageClaimScreenCallbacks,
) = BottomSheetPicker { EditMileageClaimScreen(viewModel, documentViewModel, callbacks) }

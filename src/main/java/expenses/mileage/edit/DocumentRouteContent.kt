/*
 * Shows the document screen and feeds each receipt it reports back into the edit view model as a
 * new receipt state.
 */
package expenses.mileage.edit

import androidx.compose.runtime.Composable
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import ui.document.screen.DocumentScreen

@Composable
internal fun DocumentRouteContent(
    documentViewModel: DocumentViewModel,
    viewModel: EditMileageClaimViewModel,
) {
    DocumentScreen(documentViewModel) { viewModel.updateViewState(SetReceiptState(it)) }
}

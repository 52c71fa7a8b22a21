/*
 * Hosts the distance calculator; on submit it stores the distance and generated receipt in the
 * claim, loads that receipt into the document view model, then returns to the edit screen.
 */
package expenses.mileage.edit

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.map.CalculateDistanceHost

@Composable
internal fun MapScreenContent(
    viewModel: EditMileageClaimViewModel,
    documentViewModel: DocumentViewModel,
    navigator: NavHostController,
) {
    // Passing false to popBackStack keeps the expense/edit destination itself on the back stack.
    CalculateDistanceHost(submitDistance = { distance, generatedReceipt ->
        viewModel.updateSuccessState(SetDistanceValue(viewModel, distance))
        viewModel.updateSuccessState(SetReceiptState(generatedReceipt))
        documentViewModel.setDocument(generatedReceipt)
        documentViewModel.loadDocument()
        navigator.popBackStack("expense/edit", false)
    })
}

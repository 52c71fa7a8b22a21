package app.expense.editclaim

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.billable.BillablePicker
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import com.obvedex.expenses.presentation.ui.pickers.billable.BillablePickerViewModel

// Navigation destination content for picking a billable item; requires the "itemId" argument.
internal fun editExpenseClaimBillablePicker(
    viewModel: EditExpenseClaimViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val itemId = entry.arguments?.getString("itemId")
        ?: throw IllegalArgumentException("Item Id is required")

    val billablePickerViewModel: BillablePickerViewModel = hiltViewModel()

    BillablePicker(
        model = billablePickerViewModel,
        onBillableSelected = ItemKeyHandler(viewModel, itemId)
    )
}

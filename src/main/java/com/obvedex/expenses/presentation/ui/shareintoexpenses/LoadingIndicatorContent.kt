package com.obvedex.expenses.presentation.ui.shareintoexpenses

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewState.ReadyViewState

@Composable
internal fun LoadingIndicatorContent(uiState: ShareIntoExpensesViewState) {
    // Precondition: uiState must be ReadyViewState, otherwise this cast throws ClassCastException.
    val model = uiState as ReadyViewState

    if (model.canChooseClaimType) {
        Icon(
            imageVector = l1.p_2.a(),
            contentDescription = null
        )
    }
}

/*
 * Shows a drop-down arrow icon when the ready state allows choosing a claim type, and shows
 * nothing otherwise.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewState.ReadyViewState

@Composable
internal fun LoadingIndicatorContent(uiState: ShareIntoExpensesViewState) {
    // Callers must pass a ReadyViewState; any other state makes this cast throw
    // ClassCastException.
    val model = uiState as ReadyViewState

    if (model.canChooseClaimType) {
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = null
        )
    }
}

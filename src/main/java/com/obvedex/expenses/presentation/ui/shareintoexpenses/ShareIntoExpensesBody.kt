/*
 * Bottom-sheet body that lists claim types. Picking one stores it in the ready state through
 * SetCategoryStateUpdate, and the sheet content is then cleared.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import androidx.compose.runtime.Composable
import app.claim.ui.showClaimTypes
import app.ui.PdfPageListener
import com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewState.ReadyViewState

@Composable
internal fun ShareIntoExpensesBody(model: ShareIntoExpensesViewModel, content: PdfPageListener) {
    showClaimTypes(
        onClick = { type ->
            when (val state = model.currentState) {
                is ReadyViewState -> {
                    model.updateState(
                        SetCategoryStateUpdate(state, type)
                    )
                }
                else -> {}
            }

            content.onStateChanged(null)
        }
    )
}

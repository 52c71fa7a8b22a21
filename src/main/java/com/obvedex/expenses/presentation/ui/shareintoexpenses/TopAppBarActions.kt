/*
 * Adds a check-mark save button to the top app bar. The button appears only while the state read
 * from uiState is ReadyViewState, and reading that state during composition makes the button
 * follow state changes.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R
import com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewState.ReadyViewState

@Composable
internal fun RowScope.TopAppBarActions(
    viewModel: ShareIntoExpensesViewModel,
    uiState: State<ShareIntoExpensesViewState>
) {
    // Saving is only offered once the shared file is ready
    if (uiState.value is ReadyViewState) {
        ImageVectorIconButton(
            imageVector = Icons.Filled.Check,
            contentDescription = stringResource(id = R.string.save),
            onClick = { viewModel.save() }
        )
    }
}

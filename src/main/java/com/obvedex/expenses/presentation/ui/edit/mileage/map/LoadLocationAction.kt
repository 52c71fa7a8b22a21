/*
 * Callback that runs RetrySearchAction inside the view model's scope, so the work stops when the
 * view model is cleared.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoadLocationAction(private val viewModel: LocationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            com.obvedex.expenses.presentation.ui.edit.mileage.map.RetrySearchAction(viewModel)(this)
        }
    }
}

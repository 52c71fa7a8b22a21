/*
 * Exposes tax rates as an async state flow that starts in the none state, created without the
 * SharingPolicy argument the other pickers pass.
 */
package com.obvedex.expenses.presentation.ui.pickers.tax

import app.async.AsyncState
import app.viewmodel.ViewStateFlow
import app.viewmodel.StateFlowFactory
import expenses.domain.GetTaxRates
import app.expense.TaxRate

class TaxRatePickerViewModel(
    val repository: GetTaxRates,
) : StateFlowFactory<AsyncState<List<TaxRate>>>() {
    override val flow: ViewStateFlow<AsyncState<List<TaxRate>>> =
        createStateFlow(AsyncState.none())
}

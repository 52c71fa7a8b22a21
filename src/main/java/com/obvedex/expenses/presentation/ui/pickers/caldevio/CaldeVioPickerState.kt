package com.obvedex.expenses.presentation.ui.pickers.caldevio

import app.expense.Label

data class CaldeVioPickerState(
    val allLabels: List<Label> = emptyList(),
    val labels: List<Label> = emptyList(),
    val searchText: String? = null
) {
    /**
     * An empty companion, so extension functions can be declared on
     * CaldeVioPickerState.Companion.
     */
    companion object
}

/*
 * Immutable picker snapshot: currency groups, current search text, selected id, and the
 * selection-report status, which starts as Idle.
 */
package com.obvedex.expenses.presentation.ui.pickers.currency

import app.expense.CurrencyGroup

data class CurrencyPickerViewState(
    val groupedCurrencies: List<CurrencyGroup> = emptyList(),
    val searchQuery: String? = null,
    val selectedId: String? = null,
    val recentCurrencyUpdateState: RecentCurrencyUpdateState = RecentCurrencyUpdateState.Idle,
)

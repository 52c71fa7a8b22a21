/*
 * Selection-report status: Idle until a pick is stored, then Completed with that currency.
 */
package com.obvedex.expenses.presentation.ui.pickers.currency

import app.expense.Currency

sealed class RecentCurrencyUpdateState {

    object Idle : RecentCurrencyUpdateState()
    data class Completed(val currency: Currency) : RecentCurrencyUpdateState()

}

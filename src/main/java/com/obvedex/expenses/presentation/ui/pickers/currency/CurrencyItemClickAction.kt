/*
 * Binds one currency to a selection callback, giving a no-argument click handler that passes that
 * currency.
 */
package com.obvedex.expenses.presentation.ui.pickers.currency

import app.expense.Currency

internal class CurrencyItemClickAction(
  private val callback: (Currency) -> Unit,
  private val item: Currency,
) : () -> Unit {

  override fun invoke() {
    callback(item)
  }
}

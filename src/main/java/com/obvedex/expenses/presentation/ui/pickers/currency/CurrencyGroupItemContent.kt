package com.obvedex.expenses.presentation.ui.pickers.currency

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import components.SmallSectionTitle
import app.expense.CurrencyGroup

/**
 * Returns a lazy-list item that shows the group name as a section title.
 */
internal fun CurrencyGroupItemContent(group: CurrencyGroup): @Composable LazyItemScope.() -> Unit = {
  SmallSectionTitle {
    Text(group.name)
  }
}

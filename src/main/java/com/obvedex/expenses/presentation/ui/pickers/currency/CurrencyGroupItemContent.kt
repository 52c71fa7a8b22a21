/*
 * Builds the lazy-list content for a currency group header: the group name in a full-width
 * surface.
 */
package com.obvedex.expenses.presentation.ui.pickers.currency

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.CurrencyGroup

/**
 * Returns a lambda that only captures group, so callers can hand it to a list item as its content.
 */
internal fun CurrencyGroupItemContent(group: CurrencyGroup): @Composable LazyItemScope.() -> Unit = {
  Surface(Modifier.fillMaxWidth()) {
    // Inner padding is 16dp at the sides and 8dp above and below.
    Box(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) { Text(group.name) }
  }
}

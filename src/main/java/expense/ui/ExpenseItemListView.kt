/*
 * Lists a claim's expense items under a title, one clickable row per item. Each row shows the
 * account name, then a line joining the description with the tax rate name, with the amount on the
 * right. Fallback strings stand in for a missing account or tax rate. A tap passes the tapped item
 * to the caller's handler.
 */
package expense.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.expense.ExpenseClaimItem
import app.theme.resolveSurfaceColors
import app.ui.SurfaceContent
import app.util.formatAmount
import com.obvedex.payday.R

@Composable
fun ExpenseItemList(
    modifier: Modifier = Modifier,
    items: List<ExpenseClaimItem>,
    onItemClick: (ExpenseClaimItem) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // The title sits in its own padded surface above the rows, so with no items only the title
        // is shown.
        SurfaceContent(padding = PaddingValues(16.dp)) {
            ItemsTitle()
        }
        items.forEach { item ->
            ExpenseItemRow(item = item, onItemClick = onItemClick)
        }
    }
}

@Composable
fun ExpenseItemRow(
    item: ExpenseClaimItem,
    onItemClick: (ExpenseClaimItem) -> Unit
) {
    // Because clickable comes before padding, taps on the padded area also reach the handler.
    Row(
        modifier = Modifier
            .clickable { onItemClick(item) }
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Weight 1 gives this column all the width the amount does not use, so long text
        // ellipsizes instead of pushing the amount out of the row.
        Column(modifier = Modifier.weight(1f).alignBy(FirstBaseline)) {
            Text(
                text = item.expenseAccount?.name ?: stringResource(R.string.exp_no_account_message),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = resolveSurfaceColors().body
            )
            val description = buildString {
                // A null or empty description is skipped together with its bullet separator. For
                // example, the line reads 'Fuel • Standard' with a description of Fuel, but only
                // 'Standard' without one.
                if (!item.description.isNullOrEmpty()) append(item.description).append(" • ")
                append(item.taxRate?.name ?: stringResource(R.string.exp_no_tax_rate_message))
            }
            Text(
                description,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = resolveSurfaceColors().caption
            )
        }
        Text(
            text = formatAmount(item.amount),
            modifier = Modifier.padding(start = 8.dp),
            style = resolveSurfaceColors().valueStyle
        )
    }
}

/** The title of the claim's item list. */
@Composable
private fun ItemsTitle() {
    Text(text = stringResource(R.string.exp_items_title))
}

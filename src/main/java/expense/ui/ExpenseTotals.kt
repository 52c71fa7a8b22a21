/*
 * Renders a calculated claim total as a padded column. Subtotal and tax rows appear only when tax
 * is shown. Purchase amount and exchange rate rows appear only when the total carries an
 * ExchangeValue.Value. A final row puts the total label and the currency-prefixed total at
 * opposite edges, with theme-dependent text colour.
 */
package expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.expense.ClaimTotal
import app.expense.ExchangeValue
import app.theme.resolveSurfaceColors
import app.ui.LabelValue
import app.util.formatAmount
import app.ui.theme.LocalDarkTheme
import androidx.compose.material.Text
import com.obvedex.payday.R

@Composable
fun TotalSummary(total: ClaimTotal.Calculated) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .fillMaxWidth()
    ) {
        // When showTax is false both tax rows are skipped. When it is true, isTaxIncluded picks
        // the "incl" or "excl" subtotal label.
        if (total.showTax) {
            LabelValue(
                text = stringResource(
                    if (total.isTaxIncluded) {
                        R.string.exp_subtotal_incl_label
                    } else R.string.exp_subtotal_excl_label
                ),
                value = formatAmount(total.subtotalAmount)
            )
            LabelValue(
                text = stringResource(R.string.exp_tax_label),
                value = formatAmount(total.taxAmount)
            )
        }

        // Copying the property into a local val lets the `is` check below smart-cast it, so its
        // currencyCode, purchaseAmount and exchangeRate can be read.
        val totalPurchaseAmount = total.totalPurchaseAmount

        if (totalPurchaseAmount is ExchangeValue.Value) {
            // The value is the purchase currency code, a space, then the formatted purchase
            // amount.
            LabelValue(
                text = stringResource(R.string.exp_purchase_amount_label),
                value = "${totalPurchaseAmount.currencyCode} ${
                    formatAmount(
                        totalPurchaseAmount.purchaseAmount
                    )
                }"
            )

            // The exchange rate is formatted to six decimal places, finer than the default used
            // for the amounts above.
            LabelValue(
                text = stringResource(R.string.exp_exchange_rate_label),
                value = formatAmount(totalPurchaseAmount.exchangeRate, decimalPlaces = 6)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.exp_total_label),
                style = resolveSurfaceColors().labelStyle
            )

            // alwaysShowDecimals keeps decimals even for whole totals. The colour overrides
            // valueStyle with white in dark theme and grey1 otherwise.
            Text(
                text = "${total.currencyCode} ${formatAmount(total.totalAmount, alwaysShowDecimals = true)}",
                style = resolveSurfaceColors().valueStyle.copy(
                    color = if (LocalDarkTheme.current) {
                        colorResource(R.color.white)
                    } else colorResource(R.color.grey1)
                )
            )
        }
    }
}

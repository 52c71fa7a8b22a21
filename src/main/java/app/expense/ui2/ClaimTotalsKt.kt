/*
 * Draws a claim's totals as a column of label/amount rows and draws nothing unless the total is
 * ClaimTotal.Calculated. Subtotal and tax rows appear only when showTax is set. Purchase amount
 * and exchange rate rows appear only when totalPurchaseAmount is ExchangeValue.Value. The total
 * row always appears. Tapping the subtotal label opens a bottom sheet through
 * LocalBottomSheetPicker; a choice there is passed to onSubtotalChanged and then
 * picker.onRetry(null) is called.
 */
package app.expense.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.expense.ClaimTotal
import app.expense.ExchangeValue
import app.expenses.items.BooleanChoiceRow
import app.theme.primaryContentColor
import app.theme.resolveSurfaceColors
import app.theme.secondaryContentColor
import app.ui.BottomSheetContent
import app.ui.LocalBottomSheetPicker
import app.util.formatAmount
import com.obvedex.payday.R

/**
 * Holds no state of its own: the tax-included flag comes from total and changes only go out
 * through onSubtotalChanged, so the caller must supply an updated total for the label to switch.
 */
@Composable
fun ClaimTotals(
    modifier: Modifier = Modifier,
    total: ClaimTotal,
    onSubtotalChanged: (Boolean) -> Unit,
) {
    // After this check, total is smart-cast to ClaimTotal.Calculated for the rest of the body; for
    // any other variant no Column is emitted and modifier goes unused.
    if (total !is ClaimTotal.Calculated) return

    // Read during composition because CompositionLocals cannot be read inside the click lambda;
    // the lambda captures this picker instance.
    val picker = LocalBottomSheetPicker.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One flag gates both the subtotal row and the tax row, so they are shown or hidden
        // together.
        if (total.showTax) {
            // Only the inner Row (label plus icon) is clickable, not the amount. The sheet's
            // selected value is the isTaxIncluded captured when this composed.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Tapping the subtotal label opens a bottom sheet to choose tax inclusive/exclusive
                Row(
                    modifier = Modifier.clickable(
                        role = Role.Button,
                        onClick = {
                            picker.onStateChanged(
                                BottomSheetContent(
                                    content = {
                                        BooleanChoiceRow(
                                            selected = total.isTaxIncluded,
                                            onChanged = {
                                                onSubtotalChanged.invoke(it)
                                                picker.onRetry(null)
                                            }
                                        )
                                    }
                                )
                            )
                        }
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The label switches between the inclusive and exclusive strings only when a
                    // new total with a changed isTaxIncluded arrives.
                    Text(
                        text = stringResource(
                            if (total.isTaxIncluded) {
                                R.string.exp_subtotal_incl_label
                            } else {
                                R.string.exp_subtotal_excl_label
                            }
                        ),
                        style = resolveSurfaceColors().caption.copy(
                            color = secondaryContentColor(),
                            fontWeight = h3.b0_2.F,
                        ),
                    )
                    // contentDescription is null, so accessibility services announce only the
                    // label and the Button role.
                    Icon(
                        imageVector = l1.p_2.a(),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).align(Alignment.Bottom),
                        tint = secondaryContentColor(),
                    )
                }
                // This weighted spacer pushes the subtotal to the right edge; the other rows get
                // the same layout by weighting their label Text instead.
                Spacer(
                    modifier = Modifier.weight(weight = 1f, fill = true)
                )
                Text(
                    text = formatAmount(total.subtotalAmount),
                    style = resolveSurfaceColors().body.copy(
                        color = primaryContentColor(),
                    ),
                )
            }

            Row(
                modifier = Modifier.padding(top = 19.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.exp_tax_label),
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    style = resolveSurfaceColors().body.copy(
                        color = primaryContentColor(),
                    ),
                )
                Text(
                    text = formatAmount(total.taxAmount),
                    style = resolveSurfaceColors().body.copy(
                        color = primaryContentColor(),
                    ),
                )
            }
        }

        // Copied to a local val so the is check below can smart-cast it to ExchangeValue.Value.
        val purchaseAmount = total.totalPurchaseAmount

        if (purchaseAmount is ExchangeValue.Value) {
            Row(
                modifier = Modifier.padding(top = 19.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.exp_purchase_amount_label),
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    style = resolveSurfaceColors().body.copy(
                        color = primaryContentColor(),
                    ),
                )
                // The currency code and the formatted amount are joined by a single space.
                Text(
                    text = "${purchaseAmount.currencyCode} ${formatAmount(purchaseAmount.purchaseAmount)}",
                    style = resolveSurfaceColors().body.copy(
                        color = primaryContentColor(),
                    ),
                )
            }

            // Zero top padding keeps the exchange rate directly under the purchase amount, so the
            // two read as one group.
            Row(
                modifier = Modifier.padding(top = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.exp_exchange_rate_label),
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    style = resolveSurfaceColors().body.copy(
                        color = primaryContentColor(),
                    ),
                )
                // Allows up to six decimal places for the rate; every other amount here uses
                // formatAmount's defaults.
                Text(
                    text = formatAmount(
                        value = purchaseAmount.exchangeRate,
                        maximumDecimalPlaces = 6,
                    ),
                    style = resolveSurfaceColors().body.copy(
                        color = primaryContentColor(),
                    ),
                )
            }
        }

        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // alignByBaseline on both Texts lines up the title-styled label and the
            // headline-styled amount on a shared text baseline, despite their different sizes.
            Text(
                text = stringResource(R.string.exp_total_label),
                modifier = Modifier.weight(weight = 1f, fill = true).alignByBaseline(),
                style = resolveSurfaceColors().title,
            )
            // Sets hideSymbol = true because currencyCode is already prefixed, so the currency is
            // not shown twice.
            Text(
                text = "${total.currencyCode} ${formatAmount(total.totalAmount, hideSymbol = true)}",
                modifier = Modifier.alignByBaseline(),
                style = resolveSurfaceColors().headline,
            )
        }
    }
}

/*
 * Shows a three-row summary of a distance-based claim: the distance in the chosen unit, the rate
 * per unit in the claim currency, and the total amount. In each row, a label takes the remaining
 * width and a value on the right is tagged for UI tests. Nullable numbers go straight to
 * formatAmount, which decides how they appear.
 */
package app.ui.cost

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import app.expense.ClaimCurrency
import app.expense.DistanceUnit
import app.util.formatAmount
import expense.labels.getDistanceUnitAbbreviation
import expense.labels.getDistanceUnitName
import com.obvedex.payday.R

@Composable
fun DistanceSummary(
    modifier: Modifier = Modifier,
    units: DistanceUnit,
    currency: ClaimCurrency,
    distance: Double?,
    distanceRate: Double?,
    totalAmount: Double?
) {
    Column(modifier = modifier) {
        Row {
            Text(
                modifier = Modifier.weight(1f),
                text = units.getDistanceUnitName(LocalContext.current.resources),
                style = MaterialTheme.typography.subtitle1
            )
            // Precision 2 is passed here and 4 for the rate, so the rate keeps finer precision
            // than the distance.
            Text(
                text = formatAmount(distance, 2),
                modifier = Modifier.testTag("total-distance"),
                style = MaterialTheme.typography.subtitle1
            )
        }

        Row(modifier = Modifier.padding(top = 16.dp)) {
            // The rate label resource takes two format arguments, the currency code and the unit
            // abbreviation, which is resolved from the current context's resources.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(
                    R.string.distance_rate_suffix,
                    currency.currencyCode,
                    units.getDistanceUnitAbbreviation(LocalContext.current.resources)
                ),
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = formatAmount(distanceRate, 4),
                modifier = Modifier.testTag("total-rate"),
                style = MaterialTheme.typography.subtitle1
            )
        }

        Row(modifier = Modifier.padding(top = 16.dp)) {
            // Both texts in this row align by baseline because the label uses h6 and the amount
            // uses h3. Without this, Row's default top alignment would leave the label's text
            // above the amount's.
            Text(
                modifier = Modifier.weight(1f).alignByBaseline(),
                text = stringResource(R.string.exp_total_label),
                style = MaterialTheme.typography.h6
            )
            // The currency code and a space come before the amount, and alwaysShowDecimals is set
            // only for the total.
            Text(
                text = "${currency.currencyCode} ${formatAmount(totalAmount, alwaysShowDecimals = true)}",
                modifier = Modifier.alignByBaseline().testTag("total"),
                style = MaterialTheme.typography.h3
            )
        }
    }
}

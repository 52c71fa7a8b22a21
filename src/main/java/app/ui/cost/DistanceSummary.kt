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
import app.format.getAsReadableString
import app.model.Currency
import app.model.DistanceType
import app.ui.color.textColor
import app.ui.theme.Typography
import app.units.getAbbreviation
import app.units.getName
import com.obvedex.payday.R

/**
 * Three label/value rows. Each label takes weight 1f, so it fills the free space and pushes its
 * value to the end of the row.
 */
@Composable
fun DistanceSummary(
    modifier: Modifier = Modifier,
    units: DistanceType,
    currency: Currency,
    distance: Double?,
    distanceRate: Double?,
    totalAmount: Double?
) {
    Column(modifier = modifier) {
        Row {
            Text(
                modifier = Modifier.weight(1f),
                text = units.getName(LocalContext.current.resources),
                style = Typography.subtitle1.copy(color = textColor())
            )
            // Distance shows two decimals. The test tags on the value texts are how UI tests
            // locate them.
            Text(
                text = distance.getAsReadableString(2),
                modifier = Modifier.testTag("total-distance"),
                style = Typography.subtitle1.copy(color = textColor())
            )
        }

        Row(modifier = Modifier.padding(top = 16.dp)) {
            // The label fills the resource's placeholders with the currency symbol (which may be
            // empty) and the unit abbreviation.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(
                    R.string.distance_rate_suffix,
                    currency.symbolMonetaryOrEmpty,
                    units.getAbbreviation(LocalContext.current.resources)
                ),
                style = Typography.subtitle1.copy(color = textColor())
            )
            // The rate shows four decimals, twice the distance's precision, so a rate such as
            // 0.0045 is not cut to two places.
            Text(
                text = distanceRate.getAsReadableString(4),
                modifier = Modifier.testTag("total-rate"),
                style = Typography.subtitle1.copy(color = textColor())
            )
        }

        // The label and the amount use different sizes (h6 and h3), so both align by baseline
        // rather than by top edge.
        Row(modifier = Modifier.padding(top = 16.dp)) {
            Text(
                modifier = Modifier.weight(1f).alignByBaseline(),
                text = stringResource(R.string.exp_total_label),
                style = Typography.h6
            )
            Text(
                text = "${currency.symbolMonetaryOrEmpty} ${totalAmount.getAsReadableString()}",
                modifier = Modifier.alignByBaseline().testTag("total"),
                style = Typography.h3
            )
        }
    }
}

/*
 * Renders the footer of a mileage claim: distance driven, the per-unit rate and the claim total,
 * in a padded column tagged for tests. Labels come from resource lookups keyed on the claim's
 * distance unit and currency. The total row puts its label on the left and the amount on the
 * right.
 */
package expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.expense.MileageClaim
import app.theme.resolveSurfaceColors
import app.ui.LabelValue
import app.ui.theme.LocalDarkTheme
import app.util.formatAmount
import com.obvedex.payday.R
import expense.labels.getDistanceUnitAbbreviation
import expense.labels.getDistanceUnitName

@Composable
fun ClaimFooter(claim: MileageClaim) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .fillMaxWidth()
            .testTag("Claim footer")
    ) {
        // Resources are read once from the current context and shared by both unit label lookups
        // below.
        val resources = LocalContext.current.resources
        val distanceUnit = claim.distanceUnit
        // The distance row uses the unit's full name as its label and the distance driven as its
        // value.
        LabelValue(
            text = distanceUnit.getDistanceUnitName(resources),
            value = formatAmount(claim.distanceDriven, 2)
        )
        // The rate label fills the resource's two format arguments with the currency code and the
        // unit abbreviation, for example GBP and mi. The rate passes 4 as formatAmount's second
        // argument, where the distance passed 2.
        LabelValue(
            text = stringResource(
                R.string.distance_rate_suffix,
                claim.currency.currencyCode,
                distanceUnit.getDistanceUnitAbbreviation(resources)
            ),
            value = formatAmount(claim.rate, 4)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.exp_total_label), style = resolveSurfaceColors().body)
            // The total always shows decimals and is prefixed by the currency code and a space.
            Text(
                text = "${claim.currency.currencyCode} ${formatAmount(claim.total, alwaysShowDecimals = true)}",
                style = resolveSurfaceColors().title.copy(
                    color = if (LocalDarkTheme.current) {
                        colorResource(R.color.white)
                    } else {
                        colorResource(R.color.grey1)
                    }
                )
            )
        }
    }
}

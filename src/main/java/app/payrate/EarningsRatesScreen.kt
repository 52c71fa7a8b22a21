/*
 * Renders a vertically scrolling list of earnings rates in two headed groups: the employee's own
 * rates first, then the team's rates after a divider. A tap on any row is passed to one shared
 * callback, and no selection state is kept here.
 */
package app.payrate

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.domain.model.IdNamePair
import app.theme.resolveSurfaceColors
import com.obvedex.payday.R

/**
 * ListItem comes from the experimental Material API, and this opt-in acknowledges that.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EarningsRatesSection(
    earningsRates: List<IdNamePair>,
    employeesEarningsRates: List<IdNamePair>,
    onRateSelected: (IdNamePair) -> Unit,
    scrollState: ScrollState = rememberScrollState()
) {
    // The default rememberScrollState keeps the scroll position across recompositions. A caller
    // that passes its own state can read or restore that position.
    Column(modifier = Modifier.verticalScroll(scrollState)) {
        Text(
            stringResource(R.string.ts_earning_rate_self),
            modifier = Modifier.padding(16.dp),
            style = resolveSurfaceColors().titleStyle
        )
        // An empty list yields only the heading. Rows follow list order, and a duplicate pair gets
        // its own row.
        employeesEarningsRates.forEach {
            ListItem(
                Modifier.clickable {
                    // Both groups call the same callback, so the handler can tell which section
                    // was tapped only from the pair it receives.
                    onRateSelected(it)
                }
            ) {
                Text(it.name, style = resolveSurfaceColors().bodyStyle)
            }
        }
        Divider()
        // This heading uses labelStyle while the first uses titleStyle, so the two headings render
        // differently.
        Text(
            stringResource(R.string.ts_earning_rate_team),
            modifier = Modifier.padding(16.dp),
            style = resolveSurfaceColors().labelStyle
        )
        earningsRates.forEach {
            ListItem(
                Modifier.clickable {
                    onRateSelected(it)
                }
            ) {
                Text(it.name, style = resolveSurfaceColors().bodyStyle)
            }
        }
    }
}

/*
 * Renders a scrollable list of pay periods in which each row shows that period's dates and reports
 * a tap through onPayPeriodSelected. When the list is empty, the column instead holds one
 * placeholder card built by NoPayPeriodsView from ImageTitleCard, with an image, a title and a
 * message taken from resources.
 */
package garmelin.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.domain.model.DateRange
import app.format.DateUtils2
import com.obvedex.payday.R
import app.theme.resolveSurfaceColors
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp
import app.ui.ErrorWidgets.ImageTitleCard

@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun PayPeriodList(payPeriods: List<DateRange>, onPayPeriodSelected: (DateRange) -> Unit) {
    // Keeps the scroll position across recompositions.
    val scrollState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier.fillMaxHeight(1f),
        state = scrollState,
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {
        // An empty list still produces one item rather than none, so the placeholder sits inside
        // the same padded, scrollable column.
        if (payPeriods.isEmpty()) {
            item {
                // sized relative to the list's viewport
                NoPayPeriodsView(Modifier.fillMaxWidth(1f))
            }
        } else {
            // Rows are addressed by position with no keys, so a reordered list rebinds rows by
            // index.
            items(payPeriods.size) { index ->
                val payPeriod = payPeriods[index]
                // The whole row is clickable and hands back the exact DateRange shown in it.
                ListItem(
                    modifier = Modifier.clickable { onPayPeriodSelected(payPeriod) }
                ) {
                    // End date comes first and goes through the nullable day-month formatter; the
                    // start date follows " - " and is the only part formatted with a year.
                    Text(
                        payPeriod.endDate.let { DateUtils2.formatDayMonthNullable(it) } + " - " +
                            DateUtils2.formatDayMonthYear(payPeriod.startDate),
                        style = resolveSurfaceColors().textStyle
                    )
                }
            }
        }
    }
}

@Composable
fun NoPayPeriodsView(modifier: Modifier = Modifier) {
    ImageTitleCard(
        modifier = modifier,
        image = {
            Image(
                painterResource(R.drawable.ts_img_no_pay_periods),
                contentDescription = null
            )
        },
        title = {
            Text(stringResource(R.string.ts_no_pay_periods_title))
        },
        additionalInfo = {
            Text(stringResource(R.string.ts_no_pay_periods_message))
        }
    )
}

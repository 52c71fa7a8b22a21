/*
 * Renders the time entry form from a TimeblockDetailsViewState: an earnings rate field, an
 * optional tracking category field, a duration field and a save/delete bar. The form keeps no
 * state of its own. Each field reports a tap as a ReportFilter through onOptionClick, and the
 * caller decides what to show. Validation comes in as a set of invalid ReportFilters, which
 * requiredFieldError turns into per-field error text.
 */
package app.timeentry

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.DateUtils2
import app.ui.SupportingTextField
import app.ui2.ReportFilter
import app.ui2.TimeblockDetailsViewState
import com.obvedex.payday.R
import timesheet.confirm.SaveDeleteBar

/**
 * This function holds no state, so any change to the fields must arrive as a new viewState from
 * the caller.
 */
@Composable
internal fun timeEntryForm(
    modifier: Modifier = Modifier,
    viewState: TimeblockDetailsViewState,
    onOptionClick: (ReportFilter) -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
) {
    Column(modifier = modifier) {
        // Only the selection's name is shown; when nothing is selected, the field receives a null
        // value.
        val earningsRate = viewState.selectedEarningsRate
        SupportingTextField(
            label = stringResource(R.string.ts_earning_rate),
            value = earningsRate?.name,
            trailingIcon = chevronDownIcon,
            errorText = viewState.invalidInputs?.let { requiredFieldError(it, ReportFilter.EarningsRate) },
            onClick = { onOptionClick(ReportFilter.EarningsRate) },
        )

        // When this flag is false the tracking category field is not composed at all, along with
        // its error text.
        if (viewState.showTrackingCategories) {
            val torleTix = viewState.selectedTorleTix
            SupportingTextField(
                modifier = Modifier.padding(top = 18.dp),
                label = stringResource(R.string.ts_tracking_category),
                value = torleTix?.name,
                trailingIcon = chevronDownIconAlt,
                errorText = viewState.invalidInputs?.let { requiredFieldError(it, ReportFilter.TorleTix) },
                onClick = { onOptionClick(ReportFilter.TorleTix) },
            )
        }

        SupportingTextField(
            modifier = Modifier.padding(top = 18.dp),
            label = stringResource(R.string.ts_duration),
            value = viewState.duration?.let { DateUtils2.formatDurationAsHoursMinutes(it) },
            trailingIcon = clockIcon,
            errorText = viewState.invalidInputs?.let { requiredFieldError(it, ReportFilter.Duration) },
            onClick = { onOptionClick(ReportFilter.Duration) },
        )

        // The bar's enabled flag is taken from viewState.canDelete.
        SaveDeleteBar(
            modifier = Modifier.padding(top = 40.dp),
            onSave = onSave,
            onDelete = onDelete,
            enabled = viewState.canDelete,
        )
    }
}

/**
 * This returns null unless the field is in the set. For example, with the set {Duration},
 * EarningsRate yields null. Duration itself yields the interval-duration message, while every
 * other invalid field gets the generic required-field text.
 */
@Composable
fun requiredFieldError(
    invalidInputs: Set<ReportFilter>,
    field: ReportFilter,
) = if (invalidInputs.contains(field)) {
    stringResource(
        if (field == ReportFilter.Duration) {
            R.string.ts_interval_duration_invalid
        } else {
            R.string.ts_required_field_error
        },
    )
} else {
    null
}

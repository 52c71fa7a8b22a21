/*
 * Builds the screen for editing hours away for each leave period. LeavePeriodsScreen keeps an
 * editable copy of the incoming list in remembered state. LeavePeriodList draws one DurationEditor
 * for each period and reports every change back up as a new LeavePeriod, which is merged into that
 * state by calendarSequenceNumber. Both the app bar done icon and the bottom button pass the
 * current list to onSave.
 */
package leave

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.leave.model.LeavePeriod
import com.obvedex.payday.R
import app.ui.DurationEditor
import app.ui.ImageVectorIconButton
import app.ui.PrimaryButton
import app.ui.XuiTopAppBar

@Composable
fun LeavePeriodsScreen(
    leavePeriods: List<LeavePeriod>,
    onSave: (List<LeavePeriod>) -> Unit
) {
    // The state is seeded only on the first composition, and a later leavePeriods argument does
    // not reset it, so edits in progress survive recomposition.
    val periods = remember { mutableStateOf(leavePeriods) }
    Scaffold(
        topBar = {
            XuiTopAppBar(LeaveComposables.editHoursAwayTitle,
                navigationIcon = LeaveComposables.doneIcon,
                elevation = AppBarDefaults.TopAppBarElevation,
                actions = {
                    ImageVectorIconButton(contentDescription = stringResource(R.string.la_button_done_label),
                        onClick = remember(onSave, periods) {
                            {
                                // Reads periods.value at click time rather than when the lambda
                                // was created, so the latest edits are saved; the remember keys
                                // keep the same lambda across recompositions.
                                onSave(periods.value)
                            }
                        },
                        imageVector = Icons.Default.Done
                    )
                }
            )

        },
        content = { padding ->
            LeavePeriodList(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                periods = periods.value,
                onChange = remember(periods) { { period ->
                    periods.value = periods.value.map {
                        // Replaces every entry whose calendarSequenceNumber matches and keeps the
                        // list order; for example, editing sequence 2 in [1, 2, 3] gives [1, 2',
                        // 3]. If nothing matches, the list stays as it was.
                        if (it.calendarSequenceNumber == period.calendarSequenceNumber) period
                        else it
                    }
                } },
                onClick = remember(onSave, periods) {
                    {
                        // This is the same save action as the app bar done icon, so either control
                        // commits the current list.
                        onSave(periods.value)
                    }
                }
            )
        }
    )
}

/**
 * Keeps no list state of its own, so a changed period only reaches the list if the caller applies
 * it through onChange.
 */
@Composable
fun LeavePeriodList(
    modifier: Modifier = Modifier,
    periods: List<LeavePeriod>,
    onChange: (LeavePeriod) -> Unit,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Each editor's callback builds a new LeavePeriod that copies the sequence number and
        // description and replaces only the duration. The screen then matches it back into the
        // list by sequence number.
        periods.forEach { period ->
            DurationEditor(
                description = period.periodDescription,
                initialDuration = period.leaveDuration,
                onDurationChange = { duration ->
                    onChange(
                        LeavePeriod(
                            calendarSequenceNumber = period.calendarSequenceNumber,
                            leaveDuration = duration,
                            periodDescription = period.periodDescription
                        )
                    )
                }
            )
        }
        // Pushes the button to the bottom of the column
        Spacer(Modifier.weight(1f))
        // Uses the onClick passed in by the screen, which saves the current periods.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            onClick = onClick,
            content = LeaveComposables.doneButton
        )
    }
}

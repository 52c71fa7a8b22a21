/*
 * Renders a settings screen where the user picks one of two tracking modes, duration or time
 * tracking. On composition the screen loads the stored recording option into the view model's
 * state. It then collects stateFlow and draws two selectable cards whose clicks call
 * selectTrackingMode, while each check mark follows the collected state. The top bar's back arrow
 * calls onSelected. typeTitle and typeDescription map each mode to its string resources and feed
 * the texts in OptionsComposables.
 */
package app.timesheets.options

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.material.TopAppBar
import app.ui.CardContent
import app.ui.TextWithContent
import app.domain.model.TrackingMode
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.options.TimesheetRecordingOptionsViewModel
import kotlinx.coroutines.launch

/**
 * @see TimesheetRecordingOptionsViewModel
 *
 * @param model ViewModel instance for managing the business logic
 * @param onSelected Callback to handle type selection
 */
@Composable
fun TimesheetRecordingOptionsScreen(
    model: TimesheetRecordingOptionsViewModel = viewModel(),
    onSelected: () -> Unit,
) {
    // Launched in the view model's scope on every composition
    model.viewModelScope.launch {
        // Builds a new TimesheetRecordingOptionsState that holds only the store's recordingOption
        // and hands it to setState; because this sits in the composable body, it runs again on
        // each recomposition.
        observeRecordingType(model)
    }
    // Collect the state from the viewModel
    val state by model.stateFlow.collectAsState()

    // Actual content of the screen layout is set using Scaffold composable
    Scaffold(
        topBar = { ActionButton { onSelected() } }
    ) { contentPadding ->
        Column(modifier = Modifier.padding(contentPadding).fillMaxSize()) {
            // Header above the two options; the lambda itself is passed as text, not its string; the
            // row fills only its text's height.
            TextWithContent(
                modifier = Modifier.padding(16.dp).height(IntrinsicSize.Min),
                text = OptionsComposables.typeTitle
            )
            // Duration card: selectable marks it as selected when the collected trackingMode is
            // DURATION, and a click asks the view model to switch to that mode; the check mark
            // moves only once stateFlow emits the new mode.
            CardContent(
                modifier = Modifier.selectable(
                    selected = state.trackingMode == TrackingMode.DURATION,
                    onClick = { model.selectTrackingMode(TrackingMode.DURATION) }
                ),
                title = OptionsComposables.durationTitle,
                trailing = {
                    // Check mark on the selected option
                    if (state.trackingMode == TrackingMode.DURATION) {
                        // If trackingMode is neither DURATION nor TIME_TRACKING, neither card
                        // shows this icon.
                        Icon(
                            Icons.Filled.Check,
                            stringResource(R.string.content_description_check_state),
                            tint = MaterialTheme.colors.primary
                        )
                    }
                },
                description = OptionsComposables.durationDescription
            )
            // Separates the duration card from the time tracking card.
            Divider()
            // Time tracking card, built like the duration card but bound to TIME_TRACKING in both
            // the selected test and the click.
            CardContent(
                modifier = Modifier.selectable(
                    selected = state.trackingMode == TrackingMode.TIME_TRACKING,
                    onClick = { model.selectTrackingMode(TrackingMode.TIME_TRACKING) }
                ),
                title = OptionsComposables.timeTrackingTitle,
                trailing = {
                    // Check mark on the selected option
                    if (state.trackingMode == TrackingMode.TIME_TRACKING) {
                        Icon(
                            Icons.Filled.Check,
                            stringResource(R.string.content_description_check_state),
                            tint = MaterialTheme.colors.primary
                        )
                    }
                },
                description = OptionsComposables.timeTrackingDescription
            )
            // A divider also follows the last card.
            Divider()
        }
    }

}

/**
 * Top bar for the options screen with the settings title and a back arrow; the screen passes
 * onSelected as onClick, so tapping the arrow is what reports back to the caller.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit
) {

    TopAppBar(
        title = OptionsComposables.settingTitle,
        navigationIcon = {
            IconButton(onClick = onClick) {
                // No content description is given, so accessibility services get no label for the
                // arrow.
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
    )
}


/**
 * Maps a tracking mode to its description string resource; any other mode yields an empty string,
 * so callers always get a String back.
 */
@Composable
fun typeDescription(type: TrackingMode): String {
    return when (type) {
        TrackingMode.DURATION -> stringResource(R.string.ts_type_duration_decription)
        TrackingMode.TIME_TRACKING -> stringResource(R.string.ts_type_time_track_description)
        else -> ""
    }
}


/**
 * Same mapping as typeDescription, but to the mode's title string.
 */
@Composable
fun typeTitle(type: TrackingMode): String {
    return when (type) {
        TrackingMode.DURATION -> stringResource(R.string.ts_type_duration_title)
        TrackingMode.TIME_TRACKING -> stringResource(R.string.ts_type_time_track_title)
        else -> ""
    }
}

/** Reads the stored recording option into the screen's state. */
internal fun observeRecordingType(model: TimesheetRecordingOptionsViewModel) =
    model.setState(TimesheetRecordingOptionsState(trackingMode = model.timesheetStoreHolder.timesheetStore.recordingOption()))

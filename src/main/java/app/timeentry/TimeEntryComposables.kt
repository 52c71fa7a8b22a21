/*
 * Holds the icon slots used as trailing icons by the time entry form, plus a sample form state.
 * Each icon draws a drawable resource tinted with the surrounding content colour, scaled by the
 * current content alpha. This makes an icon match the emphasis of the text beside it. The sample
 * renders timeEntryForm with no selections, no validation errors and a zero duration.
 */
package app.timeentry

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui2.TimeblockDetailsViewState
import com.obvedex.payday.R
import java.time.Duration

/**
 * The content description is null, so screen readers treat the chevron as decorative and the field
 * label carries the meaning.
 */
val chevronDownIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_chevron_down),
        contentDescription = null,
        tint = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    )
}

// Sample state rendering the form with every option empty.
private val timeEntryPreview: @Composable () -> Unit = {
    timeEntryForm(
        viewState = TimeblockDetailsViewState(
            title = "Test",
            selectedEarningsRate = null,
            showTrackingCategories = true,
            selectedTorleTix = null,
            invalidInputs = null,
            duration = Duration.ZERO,
            actionInProgress = null,
            canDelete = true,
        ),
        onOptionClick = {},
        onSave = {},
        onDelete = {},
    )
}

/**
 * This draws the same chevron as chevronDownIcon. It is kept as a separate slot for the tracking
 * category field.
 */
val chevronDownIconAlt: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_chevron_down),
        contentDescription = null,
        tint = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    )
}

/**
 * The duration field's trailing icon uses the same tinting rule as the chevrons.
 */
val clockIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ts_ic_clock),
        contentDescription = null,
        tint = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    )
}

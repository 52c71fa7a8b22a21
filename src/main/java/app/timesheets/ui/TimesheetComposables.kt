/*
 * Holds three parameterless composable lambdas for requesting a timesheet. They are a text label,
 * an Add icon with a description from string resources, and a CreateButton wired to EmptyAction.
 */
package app.timesheets.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

/**
 * Composable elements for requesting a timesheet.
 */
object TimesheetComposables {

    val labelComposable: @Composable (() -> Unit) = {
        Text(text = stringResource(R.string.ts_request_timesheet_label))
    }

    /**
     * This draws an icon rather than text; the string is read by accessibility services.
     */
    val contentDescriptionComposable: @Composable (() -> Unit) = {
        Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = stringResource(R.string.ts_request_timesheet_content_description)
        )
    }

    val requestButtonComposable: @Composable (() -> Unit) = {
        CreateButton(EmptyAction)
    }

}

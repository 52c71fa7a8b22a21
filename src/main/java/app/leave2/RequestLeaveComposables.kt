package app.leave2

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.CalendarRequest
import com.obvedex.payday.R

/**
 * Holds the composable lambdas for the request leave button.
 */
internal object RequestLeaveComposables {

    /**
     * Composable content for the request leave button icon
     */
    val requestLeaveDescription = @Composable {
        // Despite its name, this is the button icon; the string resource becomes the text read by
        // accessibility services.
        Icon(
            imageVector = CalendarRequest(),
            contentDescription = stringResource(R.string.l_request_leave_content_description)
        )
    }

    /**
     * Composable content for the request leave button text label
     */
    val requestLeaveLabel = @Composable {
        // Passed to Fab as its label.
        Text(stringResource(R.string.l_request_leave_label))
    }
}

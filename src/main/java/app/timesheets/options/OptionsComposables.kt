/*
 * Holds composable lambdas that draw the texts of the recording options screen, so the screen can
 * pass them as slots to its layout helpers. The option titles and descriptions take their strings
 * from typeTitle and typeDescription for each tracking mode.
 */
package app.timesheets.options

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.domain.model.TrackingMode
import app.theme.resolveSurfaceColors
import com.obvedex.payday.R

internal object OptionsComposables {


    /**
     * Only this header text gets the titleStyle from resolveSurfaceColors; the other texts keep
     * the default Text style.
     */
    val typeTitle = @Composable {
        Text(
            stringResource(R.string.ts_type_title),
            style = resolveSurfaceColors().titleStyle
        )
    }

    val durationTitle = @Composable {
        Text(
            typeTitle(TrackingMode.DURATION)
        )
    }

    val durationDescription = @Composable {
        Text(
            typeDescription(TrackingMode.DURATION)
        )
    }

    val timeTrackingTitle = @Composable {
        Text(
            typeTitle(TrackingMode.TIME_TRACKING)
        )
    }


    val timeTrackingDescription = @Composable {
        Text(
            typeDescription(TrackingMode.TIME_TRACKING)
        )
    }


    val settingTitle = @Composable {
        Text(
            stringResource(R.string.ts_setting_title)
        )
    }

}

/*
 * Keeps composable lambdas as properties of an object, so the same lambda instance can be passed
 * into a composable slot parameter wherever it is needed.
 */
package app.schedule.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvedex.payday.R

object IntervalLambdas {
    /**
     * The icon is decorative, so it has no content description. Its tint combines
     * LocalContentColor with LocalContentAlpha so it follows the emphasis of the surrounding
     * content.
     */
    val clockIconLambda: @Composable () -> Unit =
        @Composable {
            Icon(
                painterResource(R.drawable.ts_ic_clock),
                contentDescription = null,
                tint = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
            )
        }
    /**
     * Shows a TimePickerField labelled with total hours, with no time and a change handler that
     * ignores any input.
     */
    private val totalHoursLabel: @Composable () -> Unit =
        @Composable {
            TimePickerField(
                labelRes = R.string.ts_total_hours,
                time = null,
                onChanged = { _ -> },
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
            )
        }
}

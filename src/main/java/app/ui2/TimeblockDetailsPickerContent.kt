/*
 * Composable content for the tracking categories screen. A selection goes to
 * TorleTixSelectedCallback, which hands it to the bottom sheet layout as a SetTorleTixAction.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.timesheets.ui2.TrackingCategoriesScreen
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsState

internal class TimeblockDetailsPickerContent(private val host: TimeblockDetailsState) {
    @Composable
    operator fun invoke() {
        // remember(host) reuses the callback across recompositions.
        TrackingCategoriesScreen(onTorleTixSelected = remember(host) { TorleTixSelectedCallback(host) })
    }
}

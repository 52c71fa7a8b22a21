package app.leave2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.TabLabel
import com.obvedex.payday.R

/**
 * Holds the composable lambda for the leave tabs.
 */
internal object TabsComposables {

    /**
     * Composable content for the upcoming and previous leave tabs.
     */
    val tabsContent = @Composable {
        val titles = listOf(
            R.string.l_leave_upcoming_tab_title,
            R.string.l_leave_previous_tab_title,
        )
        // Tab index follows list order, so upcoming is always index 0 and previous is index 1.
        for ((index, title) in titles.withIndex()) {
            TabLabel(index, stringResource(title))
        }
    }
}

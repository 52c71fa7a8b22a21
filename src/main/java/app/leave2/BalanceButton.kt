package app.leave2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.Panel
import app.ui.TextButton

/**
 * Balance Button component.
 * Displays a section with a button that triggers the show balance callback.
 *
 * @param onShowBalanceClicked Click handler
 */
@Composable
fun BalanceButton(onShowBalanceClicked: () -> Unit) {
    // The section is padded by 16dp on every side. The button sits inside it, and the title is set
    // separately.
    Panel(
        modifier = Modifier.padding(16.dp),
        body = {
            TextButton(onClick = onShowBalanceClicked, content = TitleComposables.viewBalancesTitle)
        },
        title = TitleComposables.leaveTitle
    )
}

/*
 * Lays out decline and approve buttons side by side in one padded row, with decline on the left.
 * Each button has weight 1 and fill set to true, so both take equal halves of the width. Labels
 * come from shared lambdas, and clicks go straight to the caller's callbacks.
 */
package app.leave.approval

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton
import app.ui.SecondaryButton

@Composable
fun approveDeclineButtons(
    modifier: Modifier = Modifier,
    onApproveClick: () -> Unit,
    onDeclineClick: () -> Unit,
) {
    val edgePadding = 16.dp
    Column(modifier = modifier.padding(horizontal = edgePadding)) {
        Row(
            modifier = Modifier.padding(vertical = edgePadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 8 dp end padding here and the 8 dp start padding on approve leave a 16 dp gap,
            // matching the edge padding.
            SecondaryButton(
                modifier = Modifier.weight(1.0f, true).padding(end = 8.dp).alignByBaseline(),
                onClick = onDeclineClick,
                content = LeaveDetailsScreenSingletons.declineLabelLambda,
            )
            PrimaryButton(
                modifier = Modifier.weight(1.0f, true).padding(start = 8.dp).alignByBaseline(),
                onClick = onApproveClick,
                content = LeaveDetailsScreenSingletons.approveLabelLambda,
            )
        }
    }
}

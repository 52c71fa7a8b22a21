/*
 * Shows an icon button for the itemize toggle: the merge drawable when selected, the split
 * drawable otherwise. The content description is the same in both states, and taps go straight to
 * onClick without changing any state here.
 */
package app.expense.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.PainterIconButton
import com.obvedex.payday.R

@Composable
fun ItemizeSwitch(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    PainterIconButton(
        modifier = modifier,
        enabled = enabled,
        painter = painterResource(
            id = if (selected) {
                R.drawable.exp_ic_merge
            } else {
                R.drawable.exp_ic_split
            },
        ),
        contentDescription = stringResource(R.string.exp_claim_itemize_content_description),
        onClick = onClick,
    )
}

/*
 * Supplies the top bar's action slot: in the create-new-claim flow a small bold skip text button
 * that runs onSkip, in any other flow nothing, leaving the slot empty. The RowScope argument lets
 * the screen call it from the app bar's actions lambda; the body does not use it.
 */
package app.capture

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.TextButton
import com.obvedex.payday.R

class TopBarContent(
    private val userFlow: ReceiptEntryType,
    private val onSkip: () -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Only the new-claim flow can skip the receipt
        if (userFlow == ReceiptEntryType.CreateNewClaim) {
            TextButton(onClick = onSkip) {
                Text(
                    text = stringResource(R.string.exp_skip_label),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight(weight = 600),
                        letterSpacing = 0.7.sp
                    )
                )
            }
        }
    }
}

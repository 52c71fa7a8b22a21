/*
 * Draws the full-width primary update button that follows the last account row; clicking it calls
 * onUpdate, which the screen points at the presenter's onUpdateClick, the same action as the top
 * bar's check icon.
 */
package app.dorlatec

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton
import com.obvedex.payday.R

@Composable
internal fun FooterContent(onUpdate: () -> Unit) {
    PrimaryButton(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 32.dp),
        onClick = onUpdate
    ) {
        Text(stringResource(R.string.exp_assign_bank_accounts_update_button))
    }
}

/*
 * Offers the two ways an expense could have been paid as two clickable rows, each calling only its
 * own callback.
 */
package app.expense.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

/** The paid-with sheet's two choices: the company's money ([onSelect]) or the user's own ([onAltSelect]). */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PaymentMethodChoice(onSelect: () -> Unit, onAltSelect: () -> Unit) {
    Column {
        // The company's money is listed first; what each choice sets, and whether the sheet then
        // closes, is up to the caller.
        ListItem(Modifier.clickable(onClick = onSelect)) { Text(stringResource(R.string.exp_company_money_label)) }
        ListItem(Modifier.clickable(onClick = onAltSelect)) { Text(stringResource(R.string.exp_personal_money_label)) }
    }
}

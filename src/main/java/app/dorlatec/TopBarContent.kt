/*
 * Places a check icon button among the top bar's actions; tapping it starts the presenter's
 * update. The click handler is remembered per presenter, so recompositions reuse it until a
 * different presenter arrives.
 */
package app.dorlatec

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import com.obvedex.payday.R

@Composable
internal fun TopBarContent(presenter: AssignBankAccountState) {
    val onClick = remember(presenter) { UpdateClickAction(presenter) }
    IconButton(onClick = onClick) {
        Icon(
            Icons.Filled.Check, contentDescription = stringResource(
                R.string.exp_assign_bank_accounts_done_button_content_description
            )
        )
    }
}

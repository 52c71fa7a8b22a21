/*
 * Draws the top bar's Done icon button, with a string resource as its content description. Its
 * click runs the same save path as ManageAccountsEffectHandler.onSaveAccounts.
 */
package app.manageaccounts.viewstate

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

@Composable
internal fun TopAppBarActions(
    handler: ManageAccountsEffectHandler,
) {
        val icon = Icons.Filled.Done
        val descriptionRes = R.string.exp_assign_bank_accounts_done_button_content_description
        val description: String = stringResource(descriptionRes)
        // A new UpdateAccountsClickRef is built on each composition, but it reads the view model
        // state only when clicked, not when built.
        ImageVectorIconButton(
          imageVector = icon,
          contentDescription = description,
          onClick = UpdateAccountsClickRef(handler),
        )
}

/*
 * Holds the text for two role-assignment dialog actions, delete and remove, each drawn in the
 * destructive action colour of the current palette.
 */
package app.expense.role

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

object AssignRoleDialogs {

     /**
      * LocalDarkTheme is read on each composition, so the colour follows the theme and the caller
      * never passes it in.
      */
     val deleteDialogContent: @Composable () -> Unit = {
        Text(
            stringResource(R.string.exp_assign_role_delete_dialog_action_title),
            color = (if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette).actions.destructive
        )
    }

     val removeDialogContent: @Composable () -> Unit = {
        Text(
            stringResource(R.string.exp_assign_role_remove_dialog_action_title),
            color = (if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette).actions.destructive
        )
    }
}

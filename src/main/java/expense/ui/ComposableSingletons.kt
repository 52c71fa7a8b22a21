/*
 * Holds composable lambdas as object fields. Four of them render localized text labels for
 * decline, approve, duplicate and delete buttons, and only the delete label picks its colour from
 * the current theme. The four private lambdas render PermissionActions with fixed ClaimPermissions
 * and empty callbacks, so each shows the actions for one permission mix without triggering any
 * behaviour.
 */
package expense.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.permissions.ClaimPermissions
import app.permissions.UserFieldPermissions
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

object ComposableSingletons {
    @JvmField
    val DeclineButton: @Composable() () -> Unit = {
        Text(
    		text = stringResource(R.string.decline)
    	)
    }

    @JvmField
    val ApproveButton: @Composable() () -> Unit = {
        Text(
    		text = stringResource(R.string.approve)
    	)
    }

    @JvmField
    val DuplicateButton: @Composable() () -> Unit = {
        Text(
    		text = stringResource(R.string.duplicate)
    	)
    }

    /**
     * LocalDarkTheme is read at composition time, so the label uses redNormalDarkMode in dark
     * theme and brightsRedRed otherwise, and it updates when the theme local changes.
     */
    @JvmField
    val DeleteButton: @Composable() () -> Unit = {
        Text(
    		text = stringResource(R.string.delete),
    		color = if (LocalDarkTheme.current) colorResource(R.color.redNormalDarkMode) else colorResource(R.color.brightsRedRed)
    	)
    }

    /**
     * All four permission sets keep canSave and canSubmit false and canEdit true. Only delete,
     * approve, decline and isAppUser vary: this one enables all three, PreviewMixed drops delete
     * and isAppUser, PreviewMinimal disables all three, and PreviewDefaultLambda enables only
     * delete.
     */
    private val PreviewAllEnabled: @Composable() () -> Unit = {
        PermissionActions(
    		permissions = ClaimPermissions(canSave = false, canSubmit = false, canEdit = true, canDelete = true, canApprove = true, canDecline = true, userFieldPermissions = UserFieldPermissions(canView = false, canEdit = false, isAppUser = true)), onDecline = {}, onApprove = {}, onDuplicate = {}, onDelete = {}
    	)
    }

    private val PreviewMixed: @Composable() () -> Unit = {
        PermissionActions(
    		permissions = ClaimPermissions(canSave = false, canSubmit = false, canEdit = true, canDelete = false, canApprove = true, canDecline = true, userFieldPermissions = UserFieldPermissions(canView = false, canEdit = false, isAppUser = false)), onDecline = {}, onApprove = {}, onDuplicate = {}, onDelete = {}
    	)
    }

    private val PreviewMinimal: @Composable() () -> Unit = {
        PermissionActions(
    		permissions = ClaimPermissions(canSave = false, canSubmit = false, canEdit = true, canDelete = false, canApprove = false, canDecline = false, userFieldPermissions = UserFieldPermissions(canView = false, canEdit = false, isAppUser = true)), onDecline = {}, onApprove = {}, onDuplicate = {}, onDelete = {}
    	)
    }

    private val PreviewDefaultLambda: @Composable() () -> Unit = {
        PermissionActions(
    		permissions = ClaimPermissions(canSave = false, canSubmit = false, canEdit = true, canDelete = true, canApprove = false, canDecline = false, userFieldPermissions = UserFieldPermissions(canView = false, canEdit = false, isAppUser = true)), onDecline = {}, onApprove = {}, onDuplicate = {}, onDelete = {}
    	)
    }
}

/*
 * Builds the action row of the edit claim top app bar: an actions icon button plus
 * ClaimActionsMenu, drawn only once the claim state holds data. A remembered boolean state records
 * whether the menu is expanded. The click, dismiss and delete handlers are remembered and rebuilt
 * only when their key states change, while the submit, approve and hide handlers are new on every
 * run. The menu's status and permissions come from the loaded view state.
 */
package expenses.mileage.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

class TopAppBarContent(
    private val actionsVisible: MutableState<Boolean>,
    private val claimState: State<AsyncState<EditMileageClaimViewState>>,
    private val viewModel: EditMileageClaimViewModel
) : (RowScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(rowScope: RowScope, compose: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && compose.skipping) {
            compose.skipToGroupEnd()
        } else {
            val viewState = dataOrNull(claimState.value)
            // When dataOrNull gives null for the current async state, nothing is drawn, not even
            // the icon button.
            if (viewState != null) {
                // Remembered flag telling whether the actions menu is expanded
                compose.startReplaceableGroup(-492369756)
                var rememberedMenuState = compose.rememberedValue()
                // The state is created only on first composition, so the menu starts collapsed and
                // keeps its open or closed value across recompositions.
                if (rememberedMenuState == Composer.Empty) {
                    rememberedMenuState = mutableStateOf(false)
                    compose.updateRememberedValue(rememberedMenuState)
                }
                compose.endReplaceableGroup()
                val menuExpanded = rememberedMenuState as MutableState<Boolean>
                val actionsIcon = actionsMenuIcon()
                compose.startReplaceableGroup(1157296644)
                val menuChanged = compose.changed(menuExpanded)
                var onActionsClick = compose.rememberedValue()
                // The handler is replaced only when menuExpanded is a different object or nothing
                // is stored yet. Because that state is itself remembered, the handler is normally
                // built once.
                if (menuChanged || onActionsClick == Composer.Empty) {
                    onActionsClick = OpenActionsMenuAction(menuExpanded)
                    compose.updateRememberedValue(onActionsClick)
                }
                compose.endReplaceableGroup()
                XuiIconButton(null, false, actionsIcon, "Actions", onActionsClick as () -> Unit, compose, 3072, 3)
                // Reading value here subscribes this scope, so opening or closing the menu
                // recomposes the row.
                val expanded = menuExpanded.value
                val status = viewState.claim.status
                val permissions = viewState.userAccess.permissions
                compose.startReplaceableGroup(1157296644)
                val menuChangedForDismiss = compose.changed(menuExpanded)
                var onDismiss = compose.rememberedValue()
                if (menuChangedForDismiss || onDismiss == Composer.Empty) {
                    onDismiss = DismissActionsMenuAction(menuExpanded)
                    compose.updateRememberedValue(onDismiss)
                }
                compose.endReplaceableGroup()
                // Unlike the remembered handlers, these two are new objects on every run.
                val submitAction = SubmitClaimMenuAction(viewModel, menuExpanded)
                val approveAction = ApproveClaimMenuAction(viewModel, menuExpanded)
                compose.startReplaceableGroup(511388516)
                // The non-short-circuit or makes both changed calls run every time, which keeps
                // the composer's stored keys read in the same order.
                val deleteKeysChanged = compose.changed(menuExpanded) or compose.changed(actionsVisible)
                var deleteAction = compose.rememberedValue()
                if (deleteKeysChanged || deleteAction == Composer.Empty) {
                    deleteAction = ConfirmDeleteMenuAction(menuExpanded, actionsVisible)
                    compose.updateRememberedValue(deleteAction)
                }
                compose.endReplaceableGroup()
                // HideActionsAction gets menuExpanded as its actions flag, so choosing that entry
                // collapses this menu and then launches the claim menu action.
                ClaimActionsMenu(
                    null,
                    status,
                    permissions,
                    expanded,
                    onDismiss as () -> Unit,
                    submitAction,
                    approveAction,
                    deleteAction as () -> Unit,
                    HideActionsAction(viewModel, menuExpanded),
                    compose,
                    576,
                    1
                )
            }
        }
    }

    companion object {
        /**
         * Writes the new value into whichever boolean state is passed; the companion holds no
         * state of its own.
         */
        fun setActionsVisible(value: MutableState<Boolean>, newValue: Boolean) {
            value.value = newValue
        }
    }
}

/*
 * Composable content object that renders the logout dialog from the held state and wires its
 * confirm, cancel and dismiss callbacks to the activity's view model.
 */
package com.obvedex.identity.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.identity.flow.LogoutDialogs
import app.identity.flow.LogoutState

/**
 * Content that shows the logout dialog for the current logout state.
 */

internal class LogoutContentLambda(
    private val activity: LogoutFlowActivity,
    private val state: MutableState<LogoutState>,
) : @Composable () -> Unit {

    /**
     * Reading state.value here recomposes the dialog whenever the logout state changes.
     */
    @Composable
    override fun invoke() = LogoutDialogs.LogoutDialog(
        state.value,
        activity.viewModel::onConfirmForgetUser,
        activity.viewModel::onCancel,
        activity.viewModel::onDialogDismissed,
    )
}

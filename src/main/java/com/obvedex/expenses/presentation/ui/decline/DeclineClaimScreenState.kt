package com.obvedex.expenses.presentation.ui.decline

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import app.ui.error.ActionDialogState2
import app.async.launchOnSuccess
import app.expenses.ui.loadClaim
import app.expenses.ui.declineCoroutine
import app.expenses.ui.showAlertCoroutine
import com.obvedex.payday.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class DeclineClaimScreenState(
    val claimId: String,
    val scaffoldState: ScaffoldState,
    val coroutineScope: CoroutineScope,
    val actionDialogState: ActionDialogState2,
    val keyboardController: SoftwareKeyboardController?,
    val focusManager: FocusManager,
    val viewModel: DeclineClaimViewModel,
    val context: Context,
    val onDeclineSuccess: () -> Unit
) {

    init {
        viewModel.viewModelScope.launch {
            loadClaim(
                viewModel = viewModel,
                claimId = claimId,
                refresh = false
            )
        }
        viewModel.resultFlow.onEach { result ->
            when (result) {
                is DeclineClaimEvent.DeclineResult -> {
                    if (result.success) {
                        onDeclineSuccess()
                    } else {
                        // The alert offers a retry that submits the decline again
                        val retry = { submitDecline() }
                        coroutineScope.launch {
                            showAlertCoroutine(
                                this@DeclineClaimScreenState,
                                R.string.exp_decline_failed_title,
                                retry
                            )
                        }
                    }
                }
            }
        }.launchIn(coroutineScope)
    }

    private fun submitDecline() {
        focusManager.clearFocus(false)
        keyboardController?.hide()
        viewModel.viewModelScope.launchOnSuccess(viewModel.currentState()) { viewState ->
            viewModel.declineClaim(viewState)
        }
    }

    /** Sends the decline (the send button and the form's button), unless one is running or the reason is too long. */
    fun decline() {
        focusManager.clearFocus(false)
        keyboardController?.hide()
        viewModel.viewModelScope.launchOnSuccess(viewModel.currentState()) { viewState ->
            declineCoroutine(viewModel, viewState)
        }
    }

    /** Loads the claim again after a failed load. */
    fun retry() {
        viewModel.viewModelScope.launch { loadClaim(viewModel, claimId, true) }
    }
}

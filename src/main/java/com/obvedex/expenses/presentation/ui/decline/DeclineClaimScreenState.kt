package com.obvedex.expenses.presentation.ui.decline

import android.content.Context
import androidx.compose.ui.platform.r4_2
import androidx.lifecycle.viewModelScope
import app.ui.error.ActionDialogState2
import app.async.launchOnSuccess
import app.expenses.ui.loadClaim
import app.expenses.ui.showActionFailedAlert
import com.obvedex.payday.R
import e2.k_2
import j1.j6_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class DeclineClaimScreenState(
    val claimId: String,
    val scaffoldState: j6_2,
    val coroutineScope: CoroutineScope,
    val actionDialogState: ActionDialogState2,
    val keyboardController: r4_2?,
    val focusManager: k_2,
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
                            showActionFailedAlert(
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
        focusManager.m(false)
        keyboardController?.a()
        viewModel.viewModelScope.launchOnSuccess(viewModel.currentState()) { viewState ->
            viewModel.declineClaim(viewState)
        }
    }
}

/*
 * Runs the Initialize repository and maps its outcome to a StartupState, exposed through a state
 * flow that the screen collects.
 */
package com.obvedex.payday.features.startup

import androidx.lifecycle.viewModelScope
import app.initialize.Initialize
import app.initialize.Initialize.InitializeException
import app.viewmodel.StateFlowConfig
import app.viewmodel.StateFlowFactory
import app.viewmodel.ViewStateFlow
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.launch

class StartupViewModel(
    private val repository: Initialize,
) : StateFlowFactory<StartupState>() {
    /**
     * Starts at Loading, so a loading view shows before prepareInitialData first runs.
     */
    override val state: ViewStateFlow<StartupState> =
        createStateFlow(
            coroutineScope = this,
            initialValue = StartupState.Loading,
            config = StateFlowConfig(),
        )

    override val stateFlow: ViewStateFlow<StartupState> get() = state

    fun prepareInitialData() {
        // Set before the coroutine starts, so a retry or re-login shows loading at once.
        updateState(StartupState.Initializing)

        viewModelScope.launch {
            val result = repository()

            // Known InitializeException values map to routing states; anything else is logged and
            // becomes GeneralError.
            val exception = result.exceptionOrNull()
            val nextState =
                when (exception) {
                    null -> StartupState.Success
                    InitializeException.UnrecognisedPlatformError -> StartupState.ForceUpdate
                    InitializeException.NoUserDataException -> StartupState.LoginRequired
                    InitializeException.NoActiveOrgError -> StartupState.Unavailable
                    else -> {
                        ErrorLogger.recordError(exception, AppSection.Shell)
                        StartupState.GeneralError
                    }
                }
            updateState(nextState)
        }
    }
}

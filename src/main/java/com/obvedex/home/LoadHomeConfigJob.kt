/*
 * Loads the home navigation configuration through the view model and turns the outcome into a
 * HomeUiState. On success it builds a ContentState holding the config. Each known configuration
 * failure maps to its own state, and anything else becomes ErrorState. Time-to-interactive is
 * reported on both paths before the state update.
 */
package com.obvedex.home

import app.home.configuration.HomeConfigurationException.EmployeeNotSetup
import app.home.configuration.HomeConfigurationException.MissingConfiguration
import app.home.configuration.HomeConfigurationException.NoAccessToOrganisation
import app.home.configuration.HomeConfigurationException.NoSubscriptions
import app.home.configuration.HomeConfigurationException.PayrollNotProvisioned
import app.home.configuration.HomeConfigurationException.UnrecognisedPlatform
import app.metrics.NewRelicTtiReporter
import com.obvedex.home.HomeViewModel.HomeUiState.ContentState
import com.obvedex.home.HomeViewModel.HomeUiState.EmptyState
import com.obvedex.home.HomeViewModel.HomeUiState.ErrorState
import com.obvedex.home.HomeViewModel.HomeUiState.ForceUpdateState
import com.obvedex.home.HomeViewModel.HomeUiState.LoadingState
import com.obvedex.home.HomeViewModel.HomeUiState.NoAccessState
import com.obvedex.home.HomeViewModel.HomeUiState.NoSubscriptionsState
import com.obvedex.home.HomeViewModel.HomeUiState.PayrollNotProvisionedState
import errorreporting.AppSection
import errorreporting.ErrorLogger

/**
 * Handles loading of the navigation configuration.
 *
 * 1. Load the navigation configuration.
 * 2. Update [HomeViewModel.HomeUiState].
 */
internal class LoadHomeConfigJob(
    private val model: HomeViewModel,
    private val forceRefresh: Boolean,
) {

    suspend fun run() {
        // forceRefresh is passed straight to the repository call, and exactly one of the onSuccess
        // and onFailure branches runs for the returned Result.
        model.orgRepository(forceRefresh)
            .onSuccess { config ->
                NewRelicTtiReporter.reportTti()
                model.updateState(ContentState(config))
            }.onFailure { error ->
                NewRelicTtiReporter.reportTti()
                // Every failure is logged under the Shell section, including failures that map to
                // a specific state.
                ErrorLogger.recordErrorWithMessage(error, AppSection.Shell, "Failed to load home configuration")
                val error = when (error) {
                    // Object cases are matched by equality and data-carrying cases by type, and
                    // the type match exposes orgName to the new state.
                    UnrecognisedPlatform -> ForceUpdateState
                    is NoAccessToOrganisation -> NoAccessState(orgName = error.orgName)
                    is NoSubscriptions -> NoSubscriptionsState(orgName = error.orgName)
                    // EmployeeNotSetup maps to LoadingState rather than to an error screen.
                    EmployeeNotSetup -> LoadingState
                    MissingConfiguration -> EmptyState
                    is PayrollNotProvisioned -> PayrollNotProvisionedState(orgName = error.orgName)
                    else -> ErrorState
                }

                model.updateState(error)
            }
    }
}

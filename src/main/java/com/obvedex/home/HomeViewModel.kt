package com.obvedex.home

import app.home.configuration.GetHomeConfiguration
import app.home.configuration.UserPreferencesHolder
import app.navigation3.NavigationConfiguration
import app.state.DefaultStateUpdate
import app.state.StateFlowFactory
import app.state.ViewStateHolder
import kotlinx.coroutines.launch

/**
 * Holds the home shell's state: the server navigation configuration (the tabs) or the screen shown
 * instead of them. The selected tab is kept in the user preferences, so the next load selects it
 * again.
 */
class HomeViewModel(
    internal val orgRepository: GetHomeConfiguration,
    private val preferences: UserPreferencesHolder,
) : StateFlowFactory<HomeViewModel.HomeUiState>() {

    private val homeState = createStateFlow(
        initialState = HomeUiState.LoadingState,
        onStateUpdate = DefaultStateUpdate()
    )

    init {
        loadConfiguration(forceRefresh = false)
    }

    override fun stateHolder(): ViewStateHolder<HomeUiState> = homeState

    /** Loads the configuration, from the cache unless [forceRefresh]. */
    fun loadConfiguration(forceRefresh: Boolean) {
        launch { LoadHomeConfigJob(this@HomeViewModel, forceRefresh).run() }
    }

    /** Clears the shown state and loads the configuration again from the server. */
    fun refresh() {
        updateState(ResetStateReducer)
        loadConfiguration(forceRefresh = true)
    }

    /** Selects the tab at [index] and remembers its identifier for the next load. */
    fun selectScreen(index: Int) {
        val loadedState = currentState as? HomeUiState.ContentState ?: return
        val screen = loadedState.config.screens.getOrNull(index) ?: return
        preferences.userPreferences.put("PREF_SELECTED_SCREEN", screen.identifier)
        updateState(SelectScreenReducer(loadedState, index))
    }

    sealed class HomeUiState {
        object IdleState : HomeUiState()
        object LoadingState : HomeUiState()
        data class ContentState(val config: NavigationConfiguration) : HomeUiState()
        object EmptyState : HomeUiState()
        object ErrorState : HomeUiState()
        object ForceUpdateState : HomeUiState()
        data class NoAccessState(val orgName: String) : HomeUiState()
        data class NoSubscriptionsState(val orgName: String) : HomeUiState()
        data class PayrollNotProvisionedState(val orgName: String) : HomeUiState()
    }
}

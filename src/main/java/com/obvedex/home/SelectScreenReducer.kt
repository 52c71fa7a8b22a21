/*
 * A reducer that rebuilds a ContentState with a new selected index over the screens of a
 * previously loaded state.
 */
package com.obvedex.home

import app.navigation3.NavigationConfiguration
import com.obvedex.home.HomeViewModel.HomeUiState
import com.obvedex.home.HomeViewModel.HomeUiState.ContentState

/**
 * Updates the selected screen index.
 */
internal class SelectScreenReducer(
    private val loadedState: ContentState,
    private val selectedIndex: Int
) : (HomeUiState) -> HomeUiState {
    /**
     * The incoming state is ignored, the screens come from loadedState, and selectedIndex is
     * passed through without a range check.
     */
    override fun invoke(state: HomeUiState): HomeUiState {
        val screens = loadedState.config.screens
        return ContentState(
            config = NavigationConfiguration(
                selectedIndex = selectedIndex,
                screens = screens
            )
        )
    }
}

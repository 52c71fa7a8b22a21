/*
 * A reducer that discards whatever home state it is given and always returns IdleState.
 */
package com.obvedex.home

import com.obvedex.home.HomeViewModel.HomeUiState
import com.obvedex.home.HomeViewModel.HomeUiState.IdleState

/**
 * Clears any config state.
 */
internal object ResetStateReducer : (HomeUiState) -> HomeUiState {
    override fun invoke(state: HomeUiState): HomeUiState = IdleState
}

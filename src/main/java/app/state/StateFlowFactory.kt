package app.state

import androidx.lifecycle.SavedStateHandle
import app.viewmodel.SavedStateProvider

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias StateFlowFactory<S> = app.viewmodel.StateFlowFactory<S>
typealias StateViewModel<S> = app.viewmodel.StateFlowFactory<S>
typealias StateFlow<S> = app.viewmodel.ViewStateFlow<S>
typealias ViewStateFlow<S> = app.viewmodel.ViewStateFlow<S>
typealias ViewStateHolder<S> = app.viewmodel.ViewStateFlow<S>
typealias StateHolder<S> = app.viewmodel.ViewStateFlow<S>
typealias StateUpdateHandler = app.viewmodel.StateFlowConfig
typealias DefaultStateUpdate = app.viewmodel.StateFlowConfig
typealias StateUpdatePolicy = app.viewmodel.StateFlowConfig

/** Keeps the state in [savedStateHandle]. */
fun savedStateProvider(savedStateHandle: SavedStateHandle) = SavedStateProvider(savedStateHandle)

/** Creates the view model's state flow, restored from [savedState] when it holds one. */
fun <S> app.viewmodel.StateFlowFactory<S>.getRetainedStateFlow(initialState: S, savedState: SavedStateProvider): app.viewmodel.ViewStateFlow<S> =
    app.viewmodel.StateFlowFactory.createState(this, initialState, savedState)

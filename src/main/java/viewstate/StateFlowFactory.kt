package viewstate

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias StateFlowFactory<S> = app.viewmodel.StateFlowFactory<S>
typealias StateViewModel<S> = app.viewmodel.StateFlowFactory<S>
typealias StateFlow<S> = app.viewmodel.ViewStateFlow<S>
typealias StateStore<S> = app.viewmodel.ViewStateFlow<S>
typealias StateContainer<S> = app.viewmodel.ViewStateFlow<S>
typealias ViewState<S> = app.viewmodel.ViewStateFlow<S>
typealias StateStoreOptions = app.viewmodel.StateFlowConfig
typealias SavedStateProvider = app.viewmodel.SavedStateProvider

/** Keeps the state in [savedStateHandle]. */
fun stateSaver(savedStateHandle: SavedStateHandle) = SavedStateProvider(savedStateHandle)

fun stateSaver(scope: CoroutineScope, savedStateHandle: SavedStateHandle) = SavedStateProvider(savedStateHandle)

fun onSaveStateHandle(savedStateHandle: SavedStateHandle) = SavedStateProvider(savedStateHandle)

/** Creates the view model's state flow, restored from [stateSaver] when it holds one. */
fun <S> app.viewmodel.StateFlowFactory<S>.stateFlow(initialState: S, stateSaver: SavedStateProvider): app.viewmodel.ViewStateFlow<S> =
    app.viewmodel.StateFlowFactory.createState(this, initialState, stateSaver)

fun <S> app.viewmodel.StateFlowFactory<S>.createState(initialState: S, stateSaver: SavedStateProvider): app.viewmodel.ViewStateFlow<S> =
    app.viewmodel.StateFlowFactory.createState(this, initialState, stateSaver)

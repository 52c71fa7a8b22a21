package statestore

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias StateFlowFactory<S> = app.viewmodel.StateFlowFactory<S>
typealias StateFlow<S> = app.viewmodel.ViewStateFlow<S>
typealias StateStore<S> = app.viewmodel.ViewStateFlow<S>
typealias SavedStateProvider = app.viewmodel.SavedStateProvider

/** Creates the view model's state flow, restored from [savedStateProvider] when it holds one. */
fun <S> app.viewmodel.StateFlowFactory<S>.stateFlow(initialState: S, savedStateProvider: SavedStateProvider): app.viewmodel.ViewStateFlow<S> =
    app.viewmodel.StateFlowFactory.createState(this, initialState, savedStateProvider)

package app.mvi

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias StateFlowFactory<S> = app.viewmodel.StateFlowFactory<S>
typealias StateStore<S> = app.viewmodel.ViewStateFlow<S>
typealias StateStoreOptions = app.viewmodel.StateFlowConfig

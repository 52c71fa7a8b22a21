package mvi

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias StateFlowFactory<S> = app.viewmodel.StateFlowFactory<S>
typealias ViewStateFlow<S> = app.viewmodel.ViewStateFlow<S>
typealias StateStore<S> = app.viewmodel.ViewStateFlow<S>
typealias StateFlowStarter = app.viewmodel.StateFlowConfig
typealias SavedStateProvider = app.viewmodel.SavedStateProvider

/*
 * Gives this package several local names for the app.viewmodel factory, state flow and config
 * types, so code here can use whichever it names.
 */
package state

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias StateFlowFactory<S> = app.viewmodel.StateFlowFactory<S>
typealias StateViewModel<S> = app.viewmodel.StateFlowFactory<S>
typealias StateFlowViewModel<S> = app.viewmodel.StateFlowFactory<S>
/**
 * Inside this package an unqualified StateFlow means ViewStateFlow, not the kotlinx type, unless
 * that is imported by name.
 */
typealias StateFlow<S> = app.viewmodel.ViewStateFlow<S>
typealias StateStore<S> = app.viewmodel.ViewStateFlow<S>
typealias StateHolder<S> = app.viewmodel.ViewStateFlow<S>
typealias StateFlowConfig = app.viewmodel.StateFlowConfig
typealias StateSettings = app.viewmodel.StateFlowConfig
typealias StateFlowPolicy = app.viewmodel.StateFlowConfig
typealias StateOptions = app.viewmodel.StateFlowConfig
typealias StateFlowInitializer = app.viewmodel.StateFlowConfig
typealias StoreOptions = app.viewmodel.StateFlowConfig

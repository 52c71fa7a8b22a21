package dq

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias FlowBackedViewModel<S> = app.viewmodel.StateFlowFactory<S>
typealias StateStore<S> = app.viewmodel.ViewStateFlow<S>
typealias k_2<S> = app.viewmodel.ViewStateFlow<S>

/** Here the name is the config the flow is created with. */
typealias StateFlowFactory = app.viewmodel.StateFlowConfig

package com.obvedex.app.async

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias StateFlowFactory<S> = app.viewmodel.StateFlowFactory<S>
typealias StateHolder<S> = app.viewmodel.ViewStateFlow<S>
typealias StateFlowBuilder = app.viewmodel.StateFlowConfig

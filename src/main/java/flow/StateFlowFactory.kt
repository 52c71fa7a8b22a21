package flow

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias StateFlowFactory<S> = app.viewmodel.StateFlowFactory<S>
typealias StateSharingPolicy = app.viewmodel.StateFlowConfig

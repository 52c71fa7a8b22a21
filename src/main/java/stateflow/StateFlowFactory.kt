package stateflow

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias StateFlow<S> = app.viewmodel.ViewStateFlow<S>

/** Here the name is the config the flow is created with. */
typealias StateFlowFactory = app.viewmodel.StateFlowConfig

/** Creates the view model's state flow, starting at [initialValue]. */
fun <S> app.viewmodel.StateFlowFactory<S>.stateFlowOf(initialValue: S, config: StateFlowFactory): app.viewmodel.ViewStateFlow<S> =
    app.viewmodel.StateFlowFactory.createState(this, initialValue, config)

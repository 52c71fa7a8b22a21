package base

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias StateFlowFactory<S> = app.viewmodel.StateFlowFactory<S>
typealias StateHolder<S> = app.viewmodel.ViewStateFlow<S>

/** The edit screens do not keep the claim in a SavedStateHandle. */
typealias ClaimStateSaver = app.viewmodel.SavedStateProvider

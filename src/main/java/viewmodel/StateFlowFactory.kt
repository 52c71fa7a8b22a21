package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// One state-holder base serves every package that names it; see app.viewmodel.StateFlowFactory.
typealias StateFlowFactory<S> = app.viewmodel.StateFlowFactory<S>
typealias StateViewModel<S> = app.viewmodel.StateFlowFactory<S>
typealias StateFlow<S> = app.viewmodel.ViewStateFlow<S>
typealias ViewStateFlow<S> = app.viewmodel.ViewStateFlow<S>
typealias StateStore<S> = app.viewmodel.ViewStateFlow<S>
typealias StateHolder<S> = app.viewmodel.ViewStateFlow<S>
typealias StateFlowConfig = app.viewmodel.StateFlowConfig
typealias StateConfig = app.viewmodel.StateFlowConfig
typealias StateFlowInitializer = app.viewmodel.StateFlowConfig
typealias StateStoreConfig = app.viewmodel.StateFlowConfig
typealias StateOptions = app.viewmodel.StateFlowConfig
typealias SharingPolicy = app.viewmodel.StateFlowConfig
typealias SavedStateProvider = app.viewmodel.SavedStateProvider

/** A state that is not kept in a SavedStateHandle. */
typealias DefaultSavedState = app.viewmodel.SavedStateProvider

/** Creates the view model's state flow, starting at [initialValue]. */
fun <S> app.viewmodel.StateFlowFactory<S>.stateIn(initialValue: S, policy: app.viewmodel.StateFlowConfig): app.viewmodel.ViewStateFlow<S> =
    app.viewmodel.StateFlowFactory.createState(this, initialValue, policy)

/** Runs [block] in the view model's scope, so it is cancelled when the view model is cleared. */
fun ViewModel.launchInViewModelScope(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

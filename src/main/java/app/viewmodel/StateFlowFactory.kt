package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

/** How a view model's state flow is created; the defaults keep the latest state for the screen. */
class StateFlowConfig

/** The name the pickers give the config. */
typealias SharingPolicy = StateFlowConfig

/** The name the pickers give the state flow. */
typealias StateFlow<S> = ViewStateFlow<S>

/**
 * Keeps a view model's state in its SavedStateHandle, so the state survives the process being
 * recreated; made without a handle it keeps nothing.
 */
class SavedStateProvider(private val savedStateHandle: SavedStateHandle? = null) {
    /** The saved state when there is one, else [initialValue]. */
    fun <S> restore(initialValue: S): S = savedStateHandle?.get<S>(KEY) ?: initialValue

    fun save(value: Any?) {
        savedStateHandle?.set(KEY, value)
    }

    companion object {
        private const val KEY = "state"

        fun of(scope: CoroutineScope, savedStateHandle: SavedStateHandle) = SavedStateProvider(savedStateHandle)
        fun from(scope: CoroutineScope, savedStateHandle: SavedStateHandle) = of(scope, savedStateHandle)
        fun provide(scope: CoroutineScope, savedStateHandle: SavedStateHandle) = of(scope, savedStateHandle)
        fun create(scope: CoroutineScope, savedStateHandle: SavedStateHandle) = of(scope, savedStateHandle)
        fun get(scope: CoroutineScope, savedStateHandle: SavedStateHandle) = of(scope, savedStateHandle)
        fun fromSavedStateHandle(scope: CoroutineScope, savedStateHandle: SavedStateHandle) = of(scope, savedStateHandle)
    }
}

/** The state a screen collects; only its view model writes it, and each write is saved. */
class ViewStateFlow<out S>(
    private val flow: MutableStateFlow<@UnsafeVariance S>,
    private val saver: SavedStateProvider = SavedStateProvider(),
) : StateFlow<S> by flow {
    override var value: @UnsafeVariance S
        get() = flow.value
        set(newState) {
            flow.value = newState
            saver.save(newState)
        }
}

/**
 * Base of the view models whose screen state is one value: the view model creates its flow once
 * (one of the create functions), exposes it under the name its screen reads, and replaces the
 * state with updateState()/setState(), given a value or a reducer of the current state.
 */
abstract class StateFlowFactory<S> : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    private lateinit var holder: ViewStateFlow<S>

    /** The flow the screens collect; each view model overrides one of the names below. */
    open val stateFlow: ViewStateFlow<S> get() = holder
    open val state: ViewStateFlow<S> get() = holder
    open val flow: ViewStateFlow<S> get() = holder
    open val viewState: ViewStateFlow<S> get() = holder
    open val stateStore: ViewStateFlow<S> get() = holder
    open val stateHolder: ViewStateFlow<S> get() = holder
    open val uiState: ViewStateFlow<S> get() = holder
    open val _state: ViewStateFlow<S> get() = holder
    open fun stateFlow(): ViewStateFlow<S> = holder
    open fun stateStore(): ViewStateFlow<S> = holder
    open fun stateHolder(): ViewStateFlow<S> = holder
    open fun observeState(): ViewStateFlow<S> = holder
    open fun provideStore(): ViewStateFlow<S> = holder

    /** [stateFlow] for the callers that ask for it as a function. */
    @JvmName("stateFlowOf")
    fun getStateFlow(): ViewStateFlow<S> = stateFlow

    val currentState: S
        get() = holder.value

    fun currentState(): S = holder.value

    /** Makes the flow, starting from the saved state if [saver] holds one, and keeps it as this view model's state. */
    internal fun holdState(initialValue: S, saver: SavedStateProvider): ViewStateFlow<S> =
        ViewStateFlow(MutableStateFlow(saver.restore(initialValue)), saver).also { holder = it }

    protected fun createStateFlow(
        coroutineScope: CoroutineScope,
        initialValue: S,
        config: StateFlowConfig,
    ): ViewStateFlow<S> = holdState(initialValue, SavedStateProvider())

    /** Callers name the second argument onStateUpdate or starter. */
    protected fun createStateFlow(
        initialState: S,
        onStateUpdate: StateFlowConfig = StateFlowConfig(),
        starter: StateFlowConfig = onStateUpdate,
    ): ViewStateFlow<S> = holdState(initialState, SavedStateProvider())

    protected fun createState(initialValue: S, config: StateFlowConfig): ViewStateFlow<S> =
        holdState(initialValue, SavedStateProvider())

    protected fun createStateStore(initialValue: S, options: StateFlowConfig): ViewStateFlow<S> =
        holdState(initialValue, SavedStateProvider())

    protected fun createStore(initialValue: S, options: StateFlowConfig): ViewStateFlow<S> =
        holdState(initialValue, SavedStateProvider())

    protected fun createStateHolder(initialState: S, savedState: SavedStateProvider): ViewStateFlow<S> =
        holdState(initialState, savedState)

    protected fun stateFlow(initialState: S, config: StateFlowConfig): ViewStateFlow<S> =
        holdState(initialState, SavedStateProvider())

    protected fun stateFlow(initialState: S, saver: SavedStateProvider): ViewStateFlow<S> =
        holdState(initialState, saver)

    protected fun bindToSavedStateHandle(savedStateHandle: SavedStateHandle) = SavedStateProvider(savedStateHandle)

    fun updateState(newState: S) {
        holder.value = newState
    }

    /** The reducer gets the current state both as receiver and as argument. */
    fun updateState(reducer: S.(S) -> S) {
        holder.value = holder.value.reducer(holder.value)
    }

    fun <R : (S) -> S> updateState(reducer: R) {
        holder.value = reducer(holder.value)
    }

    fun setState(newState: S) = updateState(newState)

    fun setState(reducer: S.(S) -> S) = updateState(reducer)

    fun <R : (S) -> S> setState(reducer: R) = updateState(reducer)

    /** Folds each value of [source] into the state; collecting the returned flow does the work. */
    fun <T> updateStateFrom(reducer: (S, T) -> S, source: Flow<T>): Flow<T> =
        source.onEach { holder.value = reducer(holder.value, it) }

    companion object {
        fun <S> create(scope: StateFlowFactory<S>, defaultValue: S, savedStateProvider: SavedStateProvider): ViewStateFlow<S> =
            scope.holdState(defaultValue, savedStateProvider)

        fun <S> createState(owner: StateFlowFactory<S>, initialValue: S, config: StateFlowConfig): ViewStateFlow<S> =
            owner.holdState(initialValue, SavedStateProvider())

        fun <S> createState(owner: StateFlowFactory<S>, initialValue: S, saver: SavedStateProvider): ViewStateFlow<S> =
            owner.holdState(initialValue, saver)

        fun <S> stateStore(owner: StateFlowFactory<S>, initialValue: S, saver: SavedStateProvider): ViewStateFlow<S> =
            owner.holdState(initialValue, saver)

        fun <S> createStateStore(owner: StateFlowFactory<S>, initialValue: S, options: StateFlowConfig): ViewStateFlow<S> =
            owner.holdState(initialValue, SavedStateProvider())

        fun <S> createStore(owner: StateFlowFactory<S>, initialValue: S, config: StateFlowConfig): ViewStateFlow<S> =
            owner.holdState(initialValue, SavedStateProvider())
    }
}

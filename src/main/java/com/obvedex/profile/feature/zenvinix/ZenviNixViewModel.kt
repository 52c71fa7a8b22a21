/*
 * Loads the organisation's expense settings and exposes whether transcriptions are enabled as
 * asynchronous view state. The state starts as AsyncState.none with processing false. Each
 * proceedWithLoad call invokes the settings use case once and copies the current state with either
 * a success value or the error. Failures are also logged under the Expenses section. A separate
 * conflated channel, read through events, carries UpdateState events to a collector.
 */
package com.obvedex.profile.feature.zenvinix

import app.async.AsyncState
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.zenvinix.UpdateState
import app.zenvinix.ZenviNixViewState
import app.profile.usecase.ChangeZenviNixState
import app.profile.usecase.GetExpensesOrganisationSettings
import viewmodel.StateFlowFactory
import viewmodel.StateOptions
import viewmodel.StateStore

class ZenviNixViewModel(
    private val settingsRepository: GetExpensesOrganisationSettings,
    internal val settingsSource: ChangeZenviNixState,
) : StateFlowFactory<ZenviNixViewState>() {

    override val viewState = createState(
        ZenviNixViewState(
            enabledState = AsyncState.none(),
            processing = false,
        ),
        StateOptions(),
    )

    /**
     * Conflated, so a newer event replaces one not yet collected, and receiveAsFlow hands each
     * event to a single collector.
     */
    internal val eventChannel = Channel<UpdateState>(Channel.CONFLATED)
    val events = eventChannel.receiveAsFlow()

    override val state: StateStore<ZenviNixViewState>
        get() = viewState

    /**
     * Suspends until the use case returns; exactly one of onSuccess or onFailure runs, replacing
     * only enabledState and keeping the other fields.
     */
    internal suspend fun proceedWithLoad() {
        settingsRepository()
            .onSuccess { settings ->
                updateState(
                    currentState().copy(
                        enabledState = AsyncState.success(settings.hasTranscriptionsEnabled),
                    ),
                )
            }
            .onFailure { error ->
                ErrorLogger.recordErrorWithMessage(
                    throwable = error,
                    section = AppSection.Expenses,
                    message = "Failed to load expense organisation settings",
                )
                updateState(
                    currentState().copy(
                        enabledState = AsyncState.error(error),
                    ),
                )
            }
    }

}

/*
 * Holds TorleTix picker state as an async flow that starts in the none state under a no-argument
 * SharingPolicy, with the lookup repository public.
 */
package com.obvedex.expenses.presentation.ui.pickers.torletix

import app.async.AsyncState
import torletix.TorleTixViewState
import app.viewmodel.SharingPolicy
import app.viewmodel.StateFlow
import app.viewmodel.StateFlowFactory
import expenses.domain.GetTorleTixById

class TorleTixPickerViewModel(
    val repository: GetTorleTixById,
) : StateFlowFactory<AsyncState<TorleTixViewState>>() {
    override val flow: StateFlow<AsyncState<TorleTixViewState>> =
        createStateFlow(AsyncState.none(), SharingPolicy())
}

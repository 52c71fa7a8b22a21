/*
 * Keeps the account picker's view state in a store. It reloads the accounts by passing itself, and
 * with it the public repository, to ReloadAccountsAction.
 */
package com.obvedex.expenses.presentation.ui.pickers.ralrenor

import app.ralrenor.picker.RalreNorPickerViewState
import app.ralrenor.picker.ReloadAccountsAction
import javax.inject.Inject
import expenses.domain.ClaimAccountSource
import viewstate.StateFlowFactory
import viewstate.StateStore
import viewstate.StateStoreOptions

class RalreNorPickerViewModel @Inject constructor(
    val repository: ClaimAccountSource
) : StateFlowFactory<RalreNorPickerViewState>() {

    var enabled: Boolean? = null

    override val stateStore: StateStore<RalreNorPickerViewState> =
        createStateStore(RalreNorPickerViewState(), StateStoreOptions())

    /** Loads the accounts the picker offers (ReloadAccountsAction). */
    fun loadAccounts() = ReloadAccountsAction(this)()

}

/*
 * Lists the startup outcomes that the view model emits and the screen switches on; each one is a
 * data-less singleton.
 */
package com.obvedex.payday.features.startup

sealed class StartupState {
    object Initializing : StartupState()

    object LoginFailed : StartupState()

    object Success : StartupState()

    object LoginRequired : StartupState()

    object Loading : StartupState()

    object GeneralError : StartupState()

    object ForceUpdate : StartupState()

    object Unavailable : StartupState()
}

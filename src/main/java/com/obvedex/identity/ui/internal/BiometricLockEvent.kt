/*
 * Defines the closed set of parcelable biometric-lock events, each usable where an AuthResult is
 * expected; only the lock request carries data, an application name.
 */
package com.obvedex.identity.ui.internal

import identity.AuthResult
import kotlinx.parcelize.Parcelize

sealed class BiometricLockEvent : AuthResult {
    @Parcelize
    object RetryEvent : BiometricLockEvent()

    @Parcelize
    object SkipEvent : BiometricLockEvent()

    @Parcelize
    data class RequestBiometricLock(val applicationName: String) : BiometricLockEvent()

    @Parcelize
    object CloseEvent : BiometricLockEvent()

    @Parcelize
    object CompleteEvent : BiometricLockEvent()
}

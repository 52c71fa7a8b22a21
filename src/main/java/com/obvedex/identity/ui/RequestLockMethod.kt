/*
 * A navigation result asking the UI to pick a lock method, with display and policy flags.
 */
package com.obvedex.identity.ui

import identity.AuthResult
import kotlinx.parcelize.Parcelize

sealed class ChangeLockMethodNavigation : AuthResult {
    @Parcelize
    data class RequestLockMethod(
        val showCancelButton: Boolean,
        val userRequiredToLockApp: Boolean
    ) : ChangeLockMethodNavigation()
}

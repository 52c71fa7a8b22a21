/*
 * Models the edit screen's progress: idle, or processing, succeeded or failed for one ClaimAction.
 */
package ui

sealed class EditClaimState {

    object IdleState : EditClaimState()

    data class Processing(
        val action : ClaimAction
    ) : EditClaimState()

    data class Success(
        val action : ClaimAction
    ) : EditClaimState()

    data class Error(
        val action: ClaimAction
    ) : EditClaimState()
}

/*
 * One-shot outcomes of saving account assignments, sent after each submit.
 */
package app.dorlatec

sealed class AssignBankAccountEvent {
    data object UpdateFailed : AssignBankAccountEvent()

    data object UpdateSucceed : AssignBankAccountEvent()
}

/*
 * Outcome events of a settings change, each carrying the requested enabled value.
 */
package app.zenvinix

sealed class UpdateState {
    data class UpdateSucceed(val enabled: Boolean) :
        UpdateState()

    data class UpdateFailed(val enabled: Boolean) :
        UpdateState()
}

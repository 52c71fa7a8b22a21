/*
 * Retry callback that reloads the profile, except after a no-access failure.
 */
package app.payroll.profile

internal class RetryAction(
    private val noAccessError: Boolean,
    private val profileScreenState: ProfileScreenState
) : () -> Unit {
    override fun invoke() {
        if (!noAccessError) {
            profileScreenState.loadEmployeeProfile()
        }
    }
}

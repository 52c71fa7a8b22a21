/*
 * Shows a message in the controller's scaffold snackbar, and showMessage suspends until the
 * snackbar is dismissed.
 */
package approvals.teamleaves

private class ShowMessageCoroutine(
    private val controller: TeamLeaveRequestsController,
    private val message: String,
) {
    suspend fun showMessage() {
        controller.scaffoldState.snackbarHostState.showSnackbar(message)
    }
}

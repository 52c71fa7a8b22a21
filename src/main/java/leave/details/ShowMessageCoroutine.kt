/*
 * Shows the message in the controller's scaffold snackbar, suspending until the snackbar is
 * dismissed.
 */
package leave.details

class ShowMessageCoroutine(
    private val controller: LeaveDetailsScreenState,
    private val message: String
) {
    suspend fun run() {
        controller.scaffoldState.snackbarHostState.showSnackbar(message)
    }
}

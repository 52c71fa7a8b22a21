/*
 * Launches the activity result launcher with the stored string as input and no launch options.
 */
package leave.details

import androidx.activity.result.ActivityResultLauncher

class ShowSnackbarAction(
    private val showSnackbar: ActivityResultLauncher<String?>,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        showSnackbar.launch(message, null)
    }
}

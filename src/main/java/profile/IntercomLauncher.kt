/*
 * Calls present on the view model's intercomManager each time it is invoked.
 */
package profile

import com.obvedex.profile.ProfileViewModel

internal class IntercomLauncher(
    private val viewModel: ProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.intercomManager.present()
    }
}

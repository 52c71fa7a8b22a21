/*
 * Clears the profile by passing null to the view model's updateProfile.
 */
package profile

import com.obvedex.profile.ProfileViewModel

internal class ClearViewModelAction(
    private val viewModel: ProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateProfile(null)
    }
}

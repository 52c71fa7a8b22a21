/*
 * Swaps the lock method into the profile view model's current state and republishes that state as
 * a success.
 */
package profile

import app.async.AsyncState
import app.async.getOrNull
import identity.LockMethod
import com.obvedex.profile.ProfileViewModel

internal class LockMethodUpdater(
    private val viewModel: ProfileViewModel,
) : (LockMethod) -> Unit {

    override fun invoke(lockMethod: LockMethod) {
        // Only a state whose getOrNull is non-null is updated. Otherwise the lock method is
        // dropped and the state stays unchanged.
        viewModel.state.value.getOrNull()?.let {
            viewModel.state.value = AsyncState.success(
                it.copy(
                    lockMethod = lockMethod,
                ),
            )
        }
    }
}

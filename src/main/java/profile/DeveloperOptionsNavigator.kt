/*
 * No-argument callback that forwards to a new DeveloperOptionsKey each time it is invoked.
 */
package profile

import com.obvedex.devopt.DeveloperOptionsKey
import dev.enro.core.NavigationHandle
import dev.enro.core.forward

internal class DeveloperOptionsNavigator(
    private val navigationHandle: NavigationHandle,
) : () -> Unit {
    override fun invoke() {
        navigationHandle.forward(DeveloperOptionsKey())
    }
}

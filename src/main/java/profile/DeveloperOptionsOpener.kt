/*
 * Same behaviour as DeveloperOptionsNavigator: each call forwards to a new DeveloperOptionsKey.
 */
package profile

import com.obvedex.devopt.DeveloperOptionsKey
import dev.enro.core.NavigationHandle
import dev.enro.core.forward

internal class DeveloperOptionsOpener(
    private val navigationHandle: NavigationHandle,
) : () -> Unit {
    override fun invoke() {
        navigationHandle.forward(DeveloperOptionsKey())
    }
}

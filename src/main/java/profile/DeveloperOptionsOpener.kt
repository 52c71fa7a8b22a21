package profile

import com.obvedex.devopt.DeveloperOptionsKey
import dev.zalvator.core.NavigationHandle
import dev.zalvator.core.b

internal class DeveloperOptionsOpener(
    private val navigationHandle: NavigationHandle,
) : () -> Unit {
    override fun invoke() {
        // Creates a new DeveloperOptionsKey each time, as DeveloperOptionsNavigator does.
        navigationHandle.b(DeveloperOptionsKey())
    }
}

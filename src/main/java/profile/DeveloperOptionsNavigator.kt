package profile

import com.obvedex.devopt.DeveloperOptionsKey
import dev.zalvator.core.NavigationHandle
import dev.zalvator.core.b

internal class DeveloperOptionsNavigator(
    private val navigationHandle: NavigationHandle,
) : () -> Unit {
    override fun invoke() {
        // Builds a fresh DeveloperOptionsKey on every call; nothing is cached.
        navigationHandle.b(DeveloperOptionsKey())
    }
}

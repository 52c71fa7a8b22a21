package navigation

import dev.enro.core.Navigator

/** Collects the navigators that the generated bindings register. */
class NavigationRegistry {
    @JvmField
    val bindings = mutableListOf<Navigator<*, *>>()
}

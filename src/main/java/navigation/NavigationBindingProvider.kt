package navigation

/** A generated binding: it adds its key's navigator to the registry. */
interface NavigationBindingProvider {
    fun register(registry: NavigationRegistry)
}

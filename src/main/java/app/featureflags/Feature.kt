/*
 * Describes one feature flag of type T with its default value, remote-pull setting and group;
 * equality and hashing use only the key.
 */
package app.featureflags

data class Feature<T : Any>(
        val key: String,
        val label: String,
        val description: String,
        val pullFromRemote: Boolean,
        val defaultValue: T,
        val group: FeatureGroup
) {
    // Features are identified by their key alone
    override fun equals(other: Any?): Boolean = other is Feature<*> && other.key == key

    override fun hashCode(): Int = key.hashCode()
}

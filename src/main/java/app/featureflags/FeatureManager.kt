/*
 * Passes every flag read and write on to a provider, after checking that the flag is in the
 * registered set. The provider must be assigned before any call, or each call throws
 * IllegalStateException.
 */
package app.featureflags

object FeatureManager : FeatureProvider {

    var provider: FeatureProvider? = null

    /**
     * Lookups compare keys only, so a Feature with the same key but a different default still
     * counts as registered.
     */
    val features = mutableSetOf<Feature<*>>()


    private fun requireRegistered(feature: Feature<*>) {
        require(features.contains(feature)) {
            "Feature ${feature.key} is not registered"
        }
    }

    private fun <V> withProvider(block: (FeatureProvider) -> V): V =
            block(provider
                    ?: throw IllegalStateException("Call FeatureManager.init() before use"))


    override fun getLong(feature: Feature<Long>): Long {
        requireRegistered(feature)
        return withProvider { it.getLong(feature) }
    }

    /**
     * Only reset skips the registration check, so it needs just a provider.
     */
    override fun reset() {
        withProvider { it.reset() }
    }

    override fun enable(feature: Feature<Boolean>) {
        requireRegistered(feature)
        withProvider { it.enable(feature) }
    }

    override fun setLong(feature: Feature<Long>, value: Long) {
        requireRegistered(feature)
        withProvider { it.setLong(feature, value) }
    }

    override fun disable(feature: Feature<Boolean>) {
        requireRegistered(feature)
        withProvider { it.disable(feature) }
    }

    override fun isEnabled(feature: Feature<Boolean>): Boolean {
        requireRegistered(feature)
        return withProvider { it.isEnabled(feature) }
    }
}

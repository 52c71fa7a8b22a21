/*
 * Contract for flag storage: boolean on/off, long values, and reset.
 */
package app.featureflags

interface FeatureProvider {
    fun enable(feature: Feature<Boolean>)
    fun disable(feature: Feature<Boolean>)
    fun isEnabled(feature: Feature<Boolean>): Boolean
    fun getLong(feature: Feature<Long>): Long
    fun setLong(feature: Feature<Long>, value: Long)
    fun reset()
}

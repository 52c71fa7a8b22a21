/*
 * Writes each message under the given tag at Timber's debug level.
 */
package analytics

internal object DebugLogLambda : (String, String) -> Unit {
    override fun invoke(tag: String, msg: String) {
        timber.log.Timber.tag(tag).d(msg)
    }
}

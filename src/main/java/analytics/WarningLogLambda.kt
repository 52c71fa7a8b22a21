package analytics

internal object WarningLogLambda : (String, String) -> Unit {
    override fun invoke(tag: String, msg: String) {
        // Same as the other log lambdas except that the message is logged as a warning.
        timber.log.Timber.tag(tag).w(msg)
    }
}

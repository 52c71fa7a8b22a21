package analytics

internal object WarningLogLambda : (String, String) -> Unit {
    override fun invoke(tag: String, msg: String) {
        vw.a_2.a.j(tag)
        // Same as the other log lambdas except that the message goes to c rather than a.
        vw.a_2.a.c(msg)
    }
}

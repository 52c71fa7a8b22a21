package analytics

internal object InfoLogLambda : (String, String) -> Unit {
    override fun invoke(tag: String, msg: String) {
        // Same calls as VerboseLogLambda; it is used for ErrorResult.
        vw.a_2.a.j(tag)
        vw.a_2.a.a(msg)
    }
}

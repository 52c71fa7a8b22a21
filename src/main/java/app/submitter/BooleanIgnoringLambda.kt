/*
 * Boolean callback that discards its argument; the picker uses it for search acceptance.
 */
package app.submitter

object BooleanIgnoringLambda : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {}
}

/*
 * Takes a result list and ignores it; the sample dialog's onDone.
 */
package app.checklist

internal object ListDoneNoOp : (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) { }
}

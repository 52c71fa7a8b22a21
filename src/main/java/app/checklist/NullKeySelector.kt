/*
 * Returns null for any input, giving all checklist rows one content type.
 */
package app.checklist

internal object NullKeySelector : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}

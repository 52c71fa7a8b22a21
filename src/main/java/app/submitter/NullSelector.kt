/*
 * Function that maps any item, including null, to null.
 */
package app.submitter

object NullSelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

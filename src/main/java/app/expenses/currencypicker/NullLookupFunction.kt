/*
 * Singleton function that ignores its argument and always returns null.
 */
package app.expenses.currencypicker

internal object NullLookupFunction : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return null
    }
}

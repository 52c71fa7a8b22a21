/*
 * Turns a list and a transform into an index function: invoke(i) returns transform(items[i]).
 */
package app.expenses.currencypicker

internal class IndexedLookupMapper(private val items: List<Any?>, private val transform: (Any?) -> Any?) : (Int) -> Any?
{

    override fun invoke(p1: Int) = transform(items[p1])
}

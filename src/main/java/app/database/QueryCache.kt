/*
 * Holds query suppliers keyed by integer, kept in insertion order.
 */
package app.database

abstract class QueryCache {
    init {
        val currentId = Thread.currentThread().id
        ArrayList<Any>()
        ArrayList<Any>()
    }

    val entries = LinkedHashMap<Int, () -> Iterable<Query<*>>>()

}

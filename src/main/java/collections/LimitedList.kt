/*
 * Keeps a bounded, most-recent-first list in which matcher decides which elements count as the
 * same.
 */
package collections

import kotlin.math.min

class LimitedList<T>(
    val limit: Int,
    list: List<T>,
    val matcher: (T, T) -> Boolean,
) : ArrayList<T>(), ExtendedList<T> {

    init {
        addAll(list.subList(0, min(limit, list.size)))
    }

    /**
     * Moves a to the front. It removes the first element that matcher pairs with a, and drops the
     * last element once size has reached limit.
     */
    fun addFirstUnique(a: T) {
        val index = indexOfFirst { matcher(it, a) }
        if (index != -1) { super.removeAt(index) }
        if (super.size >= limit) {
            super.removeAt(super.size - 1)
        }
        add(0, a)
    }
}

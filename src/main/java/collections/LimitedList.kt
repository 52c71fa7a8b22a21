package collections

import kotlin.math.min
import app.place.Place2
import validation.LeaveRequestValidator

class LimitedList<T>(
    val limit: Int,
    list: List<T>,
    val matcher: (T, T) -> Boolean,
) : ArrayList<T>(), ExtendedList<T> {

    init {
        // Copies at most limit leading items; extra source items are dropped.
        addAll(list.subList(0, min(limit, list.size)))
    }

    fun addFirstUnique(a: Place2) {
        val index = indexOfFirst { matcher(it, a as T) }
        // An existing match is removed so re-adding moves it to the front.
        if (index != -1) { super.removeAt(index) }
        if (super.size >= limit) {
            LeaveRequestValidator.seal(this as MutableList<T>)
        }
        add(0, a as T)
    }
}

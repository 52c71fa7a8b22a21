package app.data.sql

import app.database.Query.Listener
import java.util.Comparator

class ListenerComparator<T> : Comparator<Listener> {

    // Every listener has the same sort key, so all of them compare as equal.
    override fun compare(o1: Listener, o2: Listener): Int {
        // This always returns 0, so a stable sort keeps listeners in their existing order.
        return compareValues(0, 0)
    }
}

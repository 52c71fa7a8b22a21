package paths

import android.graphics.Path
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * Wraps a collection that is a set for kind 1 (used for routes) and a list for any other kind
 * (used for trim paths).
 */
class RouteRegistry(kind: Int) {

    /**
     * Kind 1 keeps insertion order without duplicates; any other kind allows duplicates and index
     * access.
     */
    val routes: AbstractCollection<Any?> = if (kind != 1) {
        ArrayList<Any?>()
    } else {
        LinkedHashSet<Any?>()
    }

    // Applies the trim paths to the path, last one first.
    fun applyTransforms(path: Path) {
        // Valid only when kind is not 1, because a LinkedHashSet cannot be cast to List.
        val trimPaths = routes as List<*>
        for (index in trimPaths.size - 1 downTo 0) {
            val trimPath = trimPaths[index] as TrimPath?
            if (trimPath != null && !trimPath.hidden) {
                // Start and end are divided by 100 and offset by 360: start 50 gives 0.5, offset
                // 90 gives 0.25.
                l8.h_2.a(
                    path,
                    trimPath.start.k() / 100f,
                    trimPath.end.k() / 100f,
                    trimPath.offset.k() / 360f
                )
            }
        }
    }

    /**
     * Valid only for kind 1, because an ArrayList cannot be cast to MutableSet.
     */
    @Synchronized
    fun removeRoute(route: xv.i0_2) {
        (routes as MutableSet<Any?>).remove(route)
    }
}

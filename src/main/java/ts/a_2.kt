/*
 * Reports whether the Java reflection objects that b_2 resolves for a member all have isAccessible
 * set.
 */
package ts

import rs.h_2
import us.e0_2

internal class a_2 {
    companion object {
        /**
         * The result is an AND across lookups, which short-circuits: the first false skips the
         * rest. The Method from f() is checked only when the member is an h_2.
         */
        fun a(callableMember: e0_2): Boolean {
            // A missing Java field or method counts as accessible
            return if (callableMember is h_2) {
                (b_2.a(callableMember)
                    ?.isAccessible ?: true) && (b_2.b(callableMember.w())
                    ?.isAccessible
                    ?: true) && (b_2.b(callableMember.f())?.isAccessible
                    ?: true)
            } else {
                (b_2.a(callableMember)?.isAccessible
                    ?: true) && (b_2.b(callableMember.w())?.isAccessible
                    ?: true)
            }
        }
    }
}

/*
 * Runs two calls on the scope it receives: h_2.b with refs.d and c.d, then h_2.a with c.c and c.e.
 */
package app.compose.screens

import u3.h_2
import u3.i_2

internal class ConstrainBottomEnd(private val refs: i_2) : (h_2) -> Unit {
    override fun invoke(constrainScope: h_2) {
        h_2.b(constrainScope, refs.d, constrainScope.c.d)
        h_2.a(constrainScope, constrainScope.c.c, constrainScope.c.e)
    }
}

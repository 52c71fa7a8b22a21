/*
 * A one-argument function object that hands its argument and the held reference to n0_2.a.
 */
package app.compose.screens

import a3.d0_2
import u3.l0_2
import u3.n0_2

internal class ApplySemantics(private val semanticsRef: l0_2) :
    (d0_2) -> Unit {
    override fun invoke(semantics: d0_2) {
        n0_2.a(semantics, semanticsRef)
    }
}

package app.compose.screens

import a3.d0_2
import a3.z_2

/**
 * Stateless apart from tag, which goes to the semantics receiver unchanged on every call.
 */
class TagSemanticsLambda(val tag: String) : (d0_2) -> Unit {
    override fun invoke(semantics: d0_2) {
        z_2.d(
            semantics,
            tag,
        )
    }
}

package app.compose.screens

import a3.d0_2
import a3.z_2

/**
 * Same body as TagSemanticsLambda; the tag goes to the semantics receiver unchanged.
 */
class TagSemanticsCopyLambda(val tag: String) : (d0_2) -> Unit {
    override fun invoke(semantics: d0_2) {
        z_2.d(
            semantics,
            tag,
        )
    }
}

/*
 * Function object usable as a semantics block, setting the node's content description to the
 * stored tag.
 */
package app.compose.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class TagSemanticsCopyLambda(val tag: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = tag
    }
}

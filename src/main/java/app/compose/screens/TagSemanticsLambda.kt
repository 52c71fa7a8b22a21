/*
 * Semantics block as a function object that writes the stored tag into the node's content
 * description.
 */
package app.compose.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class TagSemanticsLambda(val tag: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = tag
    }
}

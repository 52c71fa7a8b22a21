/*
 * Empty semantics block; with mergeDescendants, the row merges its children's semantics without
 * adding properties.
 */
package app.submitter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsNoOp : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}

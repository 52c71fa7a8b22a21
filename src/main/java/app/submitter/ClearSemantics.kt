/*
 * Empty semantics block; passed to clearAndSetSemantics, it leaves that node with no semantics.
 */
package app.submitter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object ClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}

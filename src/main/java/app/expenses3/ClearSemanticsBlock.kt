package app.expenses3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Drops the semantics of the claim's title so only the merged description is read.
object ClearSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets no properties, so the cleared node has no semantics.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}

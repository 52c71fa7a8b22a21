package app.expenses3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Drops the semantics of the claim's detail column so only the merged description is read.
object ClearSemanticsReset : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets no properties, so the cleared column has no semantics.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}

package ui.account

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Stateless, so all chips share the single instance below.
 */
class ClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Semantics applied to each option chip.
        a3.z_2.e(receiver, 0)
    }

    companion object {
        val instance = ClearSemantics()
    }
}

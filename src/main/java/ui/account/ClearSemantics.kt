/*
 * Semantics block that gives a node the Button role for accessibility services; the companion's
 * single instance is reused rather than creating a new lambda per call.
 */
package ui.account

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

class ClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Semantics applied to each option chip.
        receiver.role = Role.Button
    }

    companion object {
        val instance = ClearSemantics()
    }
}

package app.zenvinix

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A no-op [androidx.compose.ui.semantics.clearAndSetSemantics] block for the switch knob.
 */
internal object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
 /**
  * Empty on purpose: it strips the knob's semantics, leaving the row's merged state.
  */
 override fun invoke(p1: SemanticsPropertyReceiver) {
 }
}

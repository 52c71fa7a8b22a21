package app.timesheets.ui

import a3.z_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A single shared instance, so the semantics block is the same object on every recomposition.
 */
object TimesheetListSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(compose: SemanticsPropertyReceiver) {
        z_2.f(compose, "list")
    }
}

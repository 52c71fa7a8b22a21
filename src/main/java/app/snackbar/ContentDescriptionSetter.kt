package app.snackbar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Each invocation writes the same description into the receiver.
 */
class ContentDescriptionSetter(val description: String) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        a3.z_2.d(receiver, description)
    }
}

package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Builds a semantics block that sets contentDescription to the given text.
 */
private inline fun SemanticsTextLambda(membersDataset: String): (SemanticsPropertyReceiver) -> Unit {
    return { it.contentDescription = membersDataset }
}

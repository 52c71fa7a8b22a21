package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Empty semantics block for clearAndSetSemantics
val ClearSemanticsAction: SemanticsPropertyReceiver.() -> Unit = {}

package app.approvals

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ImageTitleCard

@Composable
fun ApprovalsPreview(modifier: Modifier = Modifier) {
    // Empty-state card. The illustration has a null contentDescription, so accessibility services
    // do not announce it.
    ImageTitleCard(
        modifier = modifier,
        title = EmptyStateComposables.EmptyStateTitle,
        subtitle = EmptyStateComposables.EmptyStateMessage,
        image = EmptyStateComposables.EmptyStateIllustration,
    )
}

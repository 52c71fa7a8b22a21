package app.approvals

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.ImageTitleCard

@Composable
fun ApprovalsPreview(modifier: Modifier = Modifier) {
    // Empty-state card. The illustration has a null contentDescription, so accessibility services
    // do not announce it.
    ImageTitleCard(
        modifier = modifier,
        title = { Text(text = stringResource(id = EmptyStateTitle)) },
        message = { Text(text = stringResource(id = EmptyStateMessage)) },
        image = { Image(painter = painterResource(id = EmptyStateIllustration), contentDescription = null) },
    )
}

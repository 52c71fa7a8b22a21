package app.preview

import androidx.compose.runtime.Composable
import app.ui.BackButton
import app.ui.showExpenseSection

private val EmptyPreview = @Composable { }

private val CalloutPreview = @Composable {
    BackButton()
}

private val ListItemPreview = @Composable {
    // EmptyPreview draws nothing, so the title slot stays blank here.
    showExpenseSection(title = EmptyPreview, body = CalloutPreview)
}

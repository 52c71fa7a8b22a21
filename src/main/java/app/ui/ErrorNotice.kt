/*
 * Provides two small text composables. The error line pairs an outlined error icon with caption
 * text, both tinted with the palette's negative colour. The labelled value block shows a
 * secondary-coloured caption title above a primary-coloured body value. It reuses the error line
 * for its optional subtitle.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Error
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors

@Composable
fun ErrorText(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text beside it.
        Icon(
            imageVector = Icons.Outlined.Error,
            contentDescription = null,
            tint = resolvePalette().sentiment.negative
        )

        Text(
            text = text,
            color = resolvePalette().sentiment.negative,
            style = resolveSurfaceColors().caption
        )
    }
}

/**
 * At least 56dp tall with 16dp side insets, and its lines are centred vertically within that
 * height.
 */
@Composable
fun LabeledValue(
    title: String,
    value: String,
    subtitle: String? = null
) = Column(
    modifier = Modifier
        .sizeIn(minHeight = 56.dp)
        .padding(horizontal = 16.dp)
        .fillMaxWidth(),
    verticalArrangement = Arrangement.Center
) {
    Text(
        text = title,
        style = resolveSurfaceColors().caption.copy(color = resolvePalette().content.secondary)
    )
    Text(
        text = value,
        style = resolveSurfaceColors().body.copy(color = resolvePalette().content.primary)
    )

    // A null subtitle adds no row; any other value is rendered as an error line with the icon.
    subtitle?.let { s ->
        ErrorText(s)
    }
}

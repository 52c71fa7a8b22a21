package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors

/**
 * Stacks [title] and [subtitle] in a column, 4dp apart, in the order given by [titlePosition].
 */
@Composable
fun TitleAndSubtitle(
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    titlePosition: TitleOrder,
) {
    Column {
        // Any order other than SUBTITLE_FIRST puts the title on top.
        if (titlePosition == TitleOrder.SUBTITLE_FIRST) {
            subtitle()
            Spacer(Modifier.height(4.dp))
            title()
        } else {
            title()
            Spacer(Modifier.height(4.dp))
            subtitle()
        }
    }
}

/**
 * A row of at least 56dp height with an optional [leading] slot, the [text] (with an
 * optional [subtitle]) filling the remaining width, and an optional [trailing] slot.
 */
@Composable
fun SheetBody(
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    titlePosition: TitleOrder = TitleOrder.TITLE_FIRST,
) {
    val titleStyle = resolveSurfaceColors().body.copy(color = resolvePalette().content.primary)
    // ContentAlpha.high is read once here and captured by each wrapper.
    val titleSlot = withTextStyle(ContentAlpha.high, titleStyle, text)
    val subtitleStyle = resolveSurfaceColors().bodyStyle.copy(color = resolvePalette().content.secondary)
    val subtitleSlot = withTextStyle(ContentAlpha.high, subtitleStyle, subtitle)
    val leadingStyle = resolveSurfaceColors().body.copy(color = resolvePalette().content.primary)
    val leadingSlot = withTextStyle(ContentAlpha.high, leadingStyle, leading)
    val trailingStyle = resolveSurfaceColors().body.copy(color = resolvePalette().content.primary)
    val trailingSlot = withTextStyle(ContentAlpha.high, trailingStyle, trailing)

    // heightIn comes before padding, so the 56dp minimum includes the 8dp top and bottom padding,
    // leaving the content at least 40dp.
    Row(modifier.heightIn(min = 56.dp).padding(vertical = 8.dp)) {
        if (leadingSlot != null) {
            Box(Modifier.align(Alignment.CenterVertically).padding(start = 16.dp)) {
                leadingSlot()
            }
        }
        // weight(1f) gives this box whatever width remains after the leading and trailing boxes;
        // its 16dp start padding also spaces it from the leading slot.
        Box(
            Modifier.weight(1f).align(Alignment.CenterVertically).padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            if (subtitleSlot == null) {
                // Since text is non-null, withTextStyle never returns null for it, so this
                // assertion cannot fail.
                titleSlot!!()
            } else {
                TitleAndSubtitle(titleSlot!!, subtitleSlot, titlePosition)
            }
        }
        if (trailingSlot != null) {
            Box(Modifier.align(Alignment.CenterVertically).padding(end = 16.dp)) {
                trailingSlot()
            }
        }
    }
}

/**
 * Wraps [content] so it is drawn with the given content [alpha] and [textStyle].
 * Returns null when there is no [content].
 */
fun withTextStyle(
    alpha: Float,
    textStyle: TextStyle,
    content: (@Composable () -> Unit)?,
): (@Composable () -> Unit)? {
    if (content == null) {
        return null
    }
    return {
        // The alpha is provided outside the text style; ProvideTextStyle merges textStyle over the
        // surrounding LocalTextStyle.
        CompositionLocalProvider(LocalContentAlpha provides alpha) {
            ProvideTextStyle(textStyle, content)
        }
    }
}

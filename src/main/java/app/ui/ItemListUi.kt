/*
 * Renders a list of grouped section items as one rounded surface holding one card per item.
 * RenderItems wraps GroupedItemsWithHeaders in ColumnContainer, and each item becomes a
 * CardWithAction. CardWithAction adds a click handler only when one is given, then hands layout to
 * CardContent. CardContent stacks the title over the description in a padded column and places any
 * trailing content to its right. Text styles and colours come from the current theme.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.ThemePalettes
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors
import app.ui.theme.LocalDarkTheme

@Composable
fun RenderItems(modifier: Modifier = Modifier, items: List<GroupedSectionItem>) {
    ColumnContainer(modifier) { GroupedItemsWithHeaders(items) }
}

@Composable
fun GroupedItemsWithHeaders(items: List<GroupedSectionItem>) {
    // One card per item, in list order, with a divider between neighbours; the description line
    // is drawn only when the item has one.
    items.forEachIndexed { index, item ->
        if (index > 0) Divider()
        // The title goes through EmptyTextContent, so it always shows item.title; onClick and
        // trailing are passed on as they are and may be null.
        CardWithAction(
            onClick = item.onClick,
            trailing = item.trailing,
            title = { EmptyTextContent(item)() },
            description = { item.description?.let { Text(it) } },
        )
    }
}

@Composable
fun ColumnContainer(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The fill colour is the dark or light palette's primary background, chosen by LocalDarkTheme
    // rather than taken from resolvePalette.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        shape = RoundedCornerShape(8.dp),
        color = if (LocalDarkTheme.current) ThemePalettes.darkPalette.background.primary else ThemePalettes.lightPalette.background.primary,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) { content() }
    }
}

@Composable
fun CardWithAction(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    title: @Composable () -> Unit,
    description: @Composable () -> Unit,
) {
    // Without onClick the row gets no clickable modifier, so it shows no press ripple and takes no
    // clicks.
    CardContent(
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        trailing = trailing,
        title = title,
        description = description,
    )
}

@Composable
fun CardContent(
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null,
    title: @Composable () -> Unit,
    description: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column all the width the trailing content leaves, which pushes
        // the trailing content to the right edge.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .weight(1f),
        ) {
            ProvideTextStyle(
                value = resolveSurfaceColors().title.copy(color = resolvePalette().content.primary),
            ) { title() }
            ProvideTextStyle(
                value = resolveSurfaceColors().body.copy(color = resolvePalette().content.secondary),
            ) { description() }
        }
        trailing?.invoke()
    }
}

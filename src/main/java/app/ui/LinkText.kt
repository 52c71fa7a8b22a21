/*
 * Builds a text with underlined, theme-colored link phrases and a trailing inline icon, then shows
 * it as one clickable Text that opens a URL in a Custom Tab. LinkText assembles the
 * AnnotatedString and wraps it in UrlString; LinkTextContent reads the string, the inline icon id
 * and the URL back from that wrapper to render the text and handle taps.
 */
package app.ui

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalDarkTheme
import app.theme.ThemePalettes

@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    fullText: String,
    linkText: List<String>,
    color: Color,
) {
    // Link color follows the dark-theme flag, independent of the color parameter, which only tints
    // the text outside the link spans.
    val linkColor = if (LocalDarkTheme.current) ThemePalettes.darkPalette.actions.primary else ThemePalettes.lightPalette.actions.primary

    val text = buildAnnotatedString {
        // The trailing space keeps the icon apart from the last word; since fullText starts at
        // offset 0, indices found in fullText map directly onto the builder.
        append("$fullText ")
        val linkTextSpan = SpanStyle(
            color = linkColor,
            textDecoration = TextDecoration.Underline
        )

        // Only the first occurrence of each phrase is marked, e.g. fullText "Read terms" with
        // "terms" gives indexOf 5 and end 10, so offsets 5 to 9 are styled.
        linkText.forEachIndexed { _, text ->
            val startIndex = fullText.indexOf(text)
            val endIndex = startIndex + text.length
            addStyle(
                style = linkTextSpan,
                start = startIndex,
                end = endIndex
            )

            // Every phrase gets the same fixed URL annotation under the URL tag.
            addStringAnnotation(
                tag = "URL",
                annotation = "https://status.example/",
                start = startIndex,
                end = endIndex
            )
        }
        // The icon placeholder sits after the space; its id must match the key LinkTextContent
        // puts in the inline content map for the icon to appear.
        appendInlineContent(
            id = "inlineContent",
            alternateText = "[icon]"
        )
    }

    LinkTextContent(UrlString(text), color, modifier)
}

@Composable
fun LinkTextContent(
    text: UrlString,
    color: Color,
    modifier: Modifier
) {
    val context = LocalContext.current

    val textStyle = text.annotatedString
    // The icon slot is 14sp square and aligned to the text bottom, so it scales with the font
    // size.
    val inlineContentMap = mapOf(
        text.inlineContentId to InlineTextContent(
            Placeholder(
                width = 14.sp,
                height = 14.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextBottom
            ),
            LinkTextIcons.openInNewIcon
        )
    )

    // Clicks are caught on the whole Text, not per span, so a tap anywhere opens text.url;
    // indication null suppresses the ripple, and the remembered interaction source survives
    // recomposition.
    Text(
        text = textStyle,
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            // Opens the URL in a Custom Tab with default builder settings, using the composition's
            // context.
            CustomTabsIntent.Builder()
                .build()
                .launchUrl(context, Uri.parse(text.url))
        },
        color = color,
        inlineContent = inlineContentMap
    )
}

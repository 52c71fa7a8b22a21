/*
 * Holds annotated text with an inline-content id and a URL, both with defaults.
 */
package app.ui

import androidx.compose.ui.text.AnnotatedString

data class UrlString(
    val annotatedString: AnnotatedString,
    val inlineContentId: String = "inlineContent",
    val url: String = "https://status.company.example/"
)

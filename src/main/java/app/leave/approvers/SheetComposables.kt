/*
 * Provides the sheet's text pieces: a header title used inside a column, an error title, and an
 * error description built from an HTML string resource. The description is parsed with HtmlCompat
 * in legacy mode and its plain text is appended. Each recognised Android span is then mapped to a
 * Compose span style over the same range. Bold, italic, underline and foreground color carry over,
 * while other span kinds add no styling.
 */
package app.leave.approvers

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat
import com.obvedex.payday.R

object SheetComposables {

    @Composable
    fun ColumnScope.SheetHeaderTitle() {
        Text(text = stringResource(R.string.l_leave_approver_picker_title))
    }

    @Composable
    fun ApproversErrorTitle() {
        Text(text = stringResource(R.string.l_leave_approvers_error_title))
    }

    @Composable
    fun BalanceErrorDescription() {
        val html = stringResource(R.string.l_leave_balance_error_description)
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Convert the Android spans of the parsed HTML into Compose span styles
        val annotatedText = buildAnnotatedString {
            // Appending the plain text first makes the Android span offsets index the annotated
            // string one-to-one, since both start at 0.
            append(spanned.toString())

            // Querying with Any returns every span over the whole text; a span type not listed
            // below falls through the when and adds nothing.
            spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                when (span) {
                    is StyleSpan -> when (span.style) {
                        // Only these three style values are mapped; any other StyleSpan style adds
                        // no style.
                        Typeface.BOLD ->
                            addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)

                        Typeface.ITALIC ->
                            addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)

                        // Bold-italic sets weight and style in one SpanStyle, so a BOLD_ITALIC
                        // span over 0..5 becomes a single style over 0..5.
                        Typeface.BOLD_ITALIC ->
                            addStyle(
                                SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                    fontStyle = FontStyle.Italic
                                ), start, end
                            )
                    }

                    is UnderlineSpan ->
                        addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)

                    is ForegroundColorSpan ->
                        addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
                }
            }
        }
        Text(text = annotatedText)
    }
}

package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.text.Spanned
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

@Composable
fun SpannedText(spanned: Spanned) {
    AnnotatedString.Builder().run {
        append(spanned.toString())
        // Each span's start and end are kept, but every span is restyled as FontWeight.Bold,
        // whatever it was before.
        spanned.getSpans(0, spanned.length, Any::class.java).map {
            // The end is exclusive for both APIs. For example, span 2..5 styles characters 2, 3
            // and 4.
            spanned.getSpanStart(it)..spanned.getSpanEnd(it)
        }.forEach { range ->
            addStyle(SpanStyle(fontWeight = FontWeight.Bold), range.first, range.last)
        }
        toAnnotatedString().let { Text(it) }
    }
}

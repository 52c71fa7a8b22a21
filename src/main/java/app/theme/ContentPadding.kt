package app.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.compositionLocalOf

/** The padding a screen's scrolling content keeps clear (the space a collapsing toolbar takes). */
val LocalContentPadding = compositionLocalOf { PaddingValues() }

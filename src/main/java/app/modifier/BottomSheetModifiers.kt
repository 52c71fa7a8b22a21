package app.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Content of a bottom sheet: as wide as the sheet, clear of the navigation bar. */
fun Modifier.bottomSheetContent(): Modifier = fillMaxWidth().navigationBarsPadding()

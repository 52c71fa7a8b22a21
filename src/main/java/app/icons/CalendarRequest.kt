package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the request-leave button: a calendar. */
fun CalendarRequest(): ImageVector = Icons.Filled.DateRange

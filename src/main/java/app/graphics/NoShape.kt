package app.graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** No shape: a background drawn as a plain rectangle. */
val NoShape: Shape = RectangleShape

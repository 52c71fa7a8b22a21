package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * The app's text styles, built by resolveSurfaceColors() from the Material typography of the
 * current theme. The constructor takes them positionally, in this order.
 */
data class NavRoute(
    val title: TextStyle,
    val titleStyle: TextStyle,
    val textStyle: TextStyle,
    val valueStyle: TextStyle,
    val body: TextStyle,
    val bodyStyle: TextStyle,
    val button: TextStyle,
    val labelStyle: TextStyle,
    val detailStyle: TextStyle,
    val caption: TextStyle,
) {
    /** The style of a list's group headers (the developer options'). */
    val heading: TextStyle get() = labelStyle
}

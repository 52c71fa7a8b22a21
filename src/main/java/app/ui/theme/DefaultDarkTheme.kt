/*
 * Default factory for LocalDarkTheme, giving false (light) outside any provider.
 */
package app.ui.theme

object DefaultDarkTheme : () -> Boolean {
    override fun invoke(): Boolean = false
}

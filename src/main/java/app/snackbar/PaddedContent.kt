/*
 * Stores a composable lambda; invoking the instance simply runs that lambda.
 */
package app.snackbar

class PaddedContent(
    private val content: @androidx.compose.runtime.Composable () -> Unit
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() = content.invoke()
}

package app.ui

import androidx.compose.runtime.Composer

/**
 * Incoming flags are ignored; change bits come from the captured changed value.
 */
class ContentWrapper3(
    val changed: Int,
    val content: Function2<Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {
    // Passes on only the change bits of the first parameter slot
    override fun invoke(composer: Composer, flags: Int) {
        content.invoke(composer, changed and 0xe)
    }
}

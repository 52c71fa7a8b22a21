package app.snackbar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

public class ScrollableContentLambda(private val flags: Int, private val content: (Composer, Int) -> Unit) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // Content is not called only when the masked change bits equal 16 and composer.skipping holds.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passes on the content's change bits taken from the enclosing call's flags.
            content(composer, (flags shr 12) and 0xe)
        }
    }
}

package app.snackbar

import q1.j_2
import y0.m_2

public class ScrollableContentLambda(private val flags: Int, private val content: (j_2, Int) -> Unit) : (m_2, j_2, Int) -> Unit {
    override fun invoke(scope: m_2, composer: j_2, changed: Int) {
        // Content is not called only when the masked change bits equal 16 and composer.t() holds.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.x()
        } else {
            // Passes on the content's change bits taken from the enclosing call's flags.
            content(composer, (flags shr 12) and 0xe)
        }
    }
}

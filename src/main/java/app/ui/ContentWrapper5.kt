/*
 * Holds every argument of ItemListUi.CardWithAction so the card can be called again later as a
 * (Composer, Int) function. The changed argument of invoke is ignored. Instead, the stored first
 * flag word is passed with its lowest bit set, and the second word is passed unchanged.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ContentWrapper5(
    val changedFlags: Int,
    val changedFlags2: Int,
    val modifier: Modifier,
    val onClick: () -> Unit,
    val body: (Composer, Int) -> Unit,
    val trailing: (Composer, Int) -> Unit,
    val leading: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Re-runs the card when its recompose scope restarts.
        ItemListUi.CardWithAction(
            updateChangedFlags(changedFlags or 0b1),
            changedFlags2,
            composer,
            modifier,
            onClick,
            body,
            trailing,
            leading
        )
    }
}

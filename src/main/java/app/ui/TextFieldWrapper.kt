/*
 * Holds every argument of SearchTopAppBar.SearchField so the field can be called again later as a
 * (Composer, Int) function. The changed argument of invoke is ignored. Instead, the stored first
 * flag word is passed with its lowest bit set.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class TextFieldWrapper(
    val text: String,
    val label: String,
    val modifier: Modifier,
    val onTextChange: (String) -> Unit,
    val changedFlags: Int,
    val changedFlags2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Re-runs the search field when its recompose scope restarts.
        SearchTopAppBar.SearchField(
            text,
            label,
            modifier,
            onTextChange,
            composer,
            updateChangedFlags(changedFlags or 0b1),
            changedFlags2
        )
    }
}

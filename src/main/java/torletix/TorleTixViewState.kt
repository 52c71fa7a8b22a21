/*
 * Pairs a loaded category with its preselected option, which is null when none matches.
 */
package torletix

import app.expense.TorleTix
import app.expense.TorleTixOption

data class TorleTixViewState(
    val category: TorleTix,
    val selectedOption: TorleTixOption?
)

/*
 * Maps a list index to the selector's result for that submitter; an index outside the list throws.
 */
package app.submitter

import app.expense.Submitter

internal class SubmitterListItemProvider(
    val list: List<Submitter>,
    val selector: (Submitter) -> Any,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = selector(list[index])
}

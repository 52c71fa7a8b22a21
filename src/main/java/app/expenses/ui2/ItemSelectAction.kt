package app.expenses.ui2

import app.expense.TorleTixValue

/** Clears the selected value of a tracking category, keeping its id and name. */
internal class ItemSelectAction(
    private val item: TorleTixValue,
    private val onSelected: (TorleTixValue?) -> Unit
) : Function0<Unit> {

    /**
     * Sends a value rather than null, so the receiver still knows which category was cleared.
     */
    override fun invoke() {
        onSelected(TorleTixValue(id = item.id, name = item.name, value = null))
    }
}

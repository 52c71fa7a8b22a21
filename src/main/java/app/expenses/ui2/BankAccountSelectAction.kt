/*
 * Turns a callback and an optional account into a click handler that passes the account's id, or
 * null.
 */
package app.expenses.ui2

import app.expense.BankAccount

internal class BankAccountSelectAction(private val onBankAccountSelected: (String?) -> Unit, private val bankAccount: BankAccount?): () -> Unit {
    override fun invoke() {
        onBankAccountSelected(bankAccount?.id)
    }
}

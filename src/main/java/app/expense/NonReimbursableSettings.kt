/*
 * Holds whether non-reimbursable handling is enabled, together with a list of bank accounts.
 */
package app.expense

data class NonReimbursableSettings(val enabled: Boolean, val bankAccounts: List<BankAccount>)

/*
 * Holds a bank account's id, name, AccountStatus and currency code, compared by value.
 */
package app.expense

data class BankAccount(val id: String, val name: String, val status: AccountStatus, val currencyCode: String)

/*
 * Wraps a ClaimsRepositoryImpl in a read-only property, with no behaviour of its own.
 */
package expenses.domain

import expenses.claims2.ClaimsRepositoryImpl

class BankAccountHolder(val repository: ClaimsRepositoryImpl)

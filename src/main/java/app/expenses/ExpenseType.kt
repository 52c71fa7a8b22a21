/*
 * The three expense kinds: standard, non-reimbursable and distance.
 */
package app.expenses

enum class ExpenseType { STANDARD, NON_REIMBURSABLE, DISTANCE }

/*
 * Selects between two expense view modes: FULL or DRAFT.
 */
package app.expense

enum class ExpenseViewMode {
  FULL,
  DRAFT
}

/*
 * Enumerates the optional fields reported in ExpenseClaimProperties.optionalFieldsPopulated.
 */
package app.expenses

internal enum class ExpenseClaimField {
  RECEIPT, DESCRIPTION, CHANGED_CURRENCY, ITEMISED, ASSIGN_TO_CUSTOMER_OR_PROJECT, TRACKING_CATEGORIES, LABEL;
}

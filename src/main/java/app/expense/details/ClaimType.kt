/*
 * Distinguishes expense claims from mileage claims; its name is sent as an intent extra.
 */
package app.expense.details

enum class ClaimType { EXPENSE, MILEAGE }

/*
 * Validation outcome: Valid, Unchecked, or an Error carrying its error type.
 */
package app.expense

sealed class ValidationResult {
	object Valid : ValidationResult()
	object Unchecked: ValidationResult()
	class Error(val validationErrorType: ExpenseValidationErrorType) : ValidationResult()
}

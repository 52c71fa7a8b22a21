/*
 * Tax-type constraint: five singleton cases plus Unsupported carrying a raw string; exhaustive
 * when expressions must handle all six.
 */
package app.expense

sealed class TaxTypeConstraint{
    object NoConstraint: TaxTypeConstraint()
    object InclusiveConstraint: TaxTypeConstraint()
    object ExclusiveConstraint: TaxTypeConstraint()
    object MixedConstraint: TaxTypeConstraint()
    object ZeroRateConstraint: TaxTypeConstraint()
    data class Unsupported(val constraint: String): TaxTypeConstraint()
}

/*
 * Narrows the organisation's tax rates to those usable with a claim account, picking which
 * applicability flag to test from the account's tax type constraint.
 */
package expenses.domain

import app.expense.ClaimAccount
import app.expense.TaxRate
import app.expense.TaxTypeConstraint
import expenses.claims2.InitialDataRepository

class GetTaxRates(private val repository: InitialDataRepository) {

    suspend fun filterTaxRates(account:ClaimAccount?): List<TaxRate>{

        val taxRates = repository.fetchOrganisationSettings()

        return taxRates.filter { taxRate ->
            val tr = account ?: return@filter taxRate.canApplyToLiabilities

            // Each constraint tests one flag; for example, an account with ExclusiveConstraint
            // keeps only rates where canApplyToExpenses is true, and a constraint not listed drops
            // the rate.
            when (tr.taxTypeConstraint) {
                TaxTypeConstraint.InclusiveConstraint -> taxRate.canApplyToEquity
                TaxTypeConstraint.NoConstraint -> taxRate.canApplyToAssets
                TaxTypeConstraint.MixedConstraint -> taxRate.canApplyToLiabilities
                TaxTypeConstraint.ZeroRateConstraint -> taxRate.canApplyToRevenue
                TaxTypeConstraint.ExclusiveConstraint -> taxRate.canApplyToExpenses
                else -> false
            }
        }
    }
}

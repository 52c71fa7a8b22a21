/*
 * Builds a ClaimAccount from a legacy account entity, taking its default tax rate from a
 * separately supplied list of tax rates.
 */
package app.expense.mapper

import app.expense.ClaimAccount
import app.expense.ClaimStatus
import app.expense.TaxTypeConstraint
import app.taxes.TaxRateMapper
import com.obvedex.expenses.data.enities.LegacyExpenseAccountEntity
import com.obvedex.expenses.data.enities.TaxRateEntity

internal object LegacyAccountMapper {
    fun toAccount(
        entity: LegacyExpenseAccountEntity,
        taxRates: List<TaxRateEntity>?,
    ): ClaimAccount {
        // Picks the first rate whose type equals the account's default tax type, so with
        // duplicates the earlier one wins. A null list or no match leaves defaultTaxRate null.
        val taxRate = taxRates
            ?.firstOrNull { it.type == entity.defaultTaxType }
            ?.let(TaxRateMapper::toTaxRate)
        // Matching is exact. Any other value, including a differently cased one, is kept as
        // Unsupported with the raw string.
        val status = when (entity.status) {
            "ACTIVE" -> ClaimStatus.ActiveStatus
            "ARCHIVED" -> ClaimStatus.InactiveStatus
            else -> ClaimStatus.Unsupported(entity.status)
        }
        // Each known string maps to one variant, and any other string is kept as Unsupported
        // instead of throwing.
        val taxTypeConstraint = when (entity.taxTypeConstraint) {
            "canApplyToExpenses" -> TaxTypeConstraint.ExclusiveConstraint
            "canApplyToAssets" -> TaxTypeConstraint.NoConstraint
            "canApplyToEquity" -> TaxTypeConstraint.InclusiveConstraint
            "canApplyToRevenue" -> TaxTypeConstraint.ZeroRateConstraint
            "canApplyToLiabilities" -> TaxTypeConstraint.MixedConstraint
            else -> TaxTypeConstraint.Unsupported(entity.taxTypeConstraint)
        }
        // Id, name and code are copied as they are. Only the tax rate, status and constraint are
        // derived above.
        return ClaimAccount(
            id = entity.id,
            name = entity.name,
            code = entity.code,
            defaultTaxRate = taxRate,
            status = status,
            taxTypeConstraint = taxTypeConstraint,
        )
    }
}

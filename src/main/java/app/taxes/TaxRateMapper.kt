/*
 * Maps a stored tax rate entity onto the expense domain's TaxRate, copying the name, the rate and
 * the five apply-to flags unchanged.
 */
package app.taxes

import app.expense.TaxRate
import com.obvedex.expenses.data.enities.TaxRateEntity

/**
 * Holds no state, so callers share it.
 */
object TaxRateMapper {
    /** A tax rate is known by its type. */
    fun toTaxRate(entity: TaxRateEntity) = TaxRate(
        id = entity.type,
        name = entity.name,
        rate = entity.rate,
        canApplyToAssets = entity.canApplyToAssets,
        canApplyToEquity = entity.canApplyToEquity,
        canApplyToLiabilities = entity.canApplyToLiabilities,
        canApplyToExpenses = entity.canApplyToExpenses,
        canApplyToRevenue = entity.canApplyToRevenue,
    )
}

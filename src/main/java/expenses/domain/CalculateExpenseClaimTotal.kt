package expenses.domain

import app.expense.ClaimCurrency
import app.expense.ClaimTotal
import app.expense.ExchangeValue
import app.expense.ExpenseClaimItem
import expenses.claims2.InitialDataRepository
import expenses.repository.SettingsSource

/**
 * Calculate Claim total taking into account the toggle "The amounts I'm entering are Tax Inclusive"
 *
 *
 * When this box is checked, we calculate and display the tax component of the total as follows:
 * ```
 * Tax Subtotal = line item subtotal * tax rate
 * 1 + tax rate
 * ```
 */
public class CalculateExpenseClaimTotal(repository: InitialDataRepository) {
    private val repository: SettingsSource = repository

    public suspend fun execute(
        taxInclusive: Boolean,
        lineItems: List<ExpenseClaimItem>,
        currency: ClaimCurrency,
    ): ClaimTotal {
        val initialData = repository.fetchSettings()
        val showTaxRate = initialData.isTaxRateRequired

        // Sub total
        val subTotal = lineItems.sumOf { item ->
            item.amount ?: 0.0
        }

        var total: Double
        var tax: Double
        if (taxInclusive) {
            total = subTotal
            // Amounts already include tax, so tax is extracted as amount × r / (1 + r). For
            // example, 120 at 20% gives 120 × 0.2 / 1.2 = 20, and the total stays 120. A missing
            // amount or rate counts as 0.
            tax = lineItems.sumOf { item ->
                val rate = (item.taxRate?.rate ?: 0.0) / 100
                val amount = item.amount ?: 0.0
                val taxAmount = if (rate > 0.0) amount * rate / (1 + rate) else 0.0
                taxAmount
            }
        } else {
            // Total tax
            tax = lineItems.sumOf { item ->
                val rate = (item.taxRate?.rate ?: 0.0) / 100
                val amount = item.amount ?: 0.0
                // Tax is added on top. For example, 100 at 20% gives tax 20 and a total of 120.
                amount * rate
            }
            total = tax + subTotal
        }


        val exchangeRate: ExchangeValue
        // Only total is converted. subTotal and taxTotal stay in the claim currency. For example,
        // a total of 50 at rate 1.5 gives 75.
        val finalTotal = if (currency.currencyCode != currency.baseCurrencyCode) {
            // Holds the unconverted total and the rate used.
            exchangeRate = ExchangeValue.Value(currency.currencyCode, total, currency.rate)
            total * currency.rate  // Convert if needs
        } else {
            exchangeRate = ExchangeValue.NoExchangeValue
            total
        }

        return ClaimTotal.Calculated(
            currencyCode = currency.baseCurrencyCode,
            subtotalAmount = subTotal,
            showTax = showTaxRate,
            isTaxIncluded = taxInclusive,
            taxAmount = tax,
            totalAmount = finalTotal,
            totalPurchaseAmount = exchangeRate,
        )
    }

    public companion object
}

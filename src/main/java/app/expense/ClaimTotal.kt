/*
 * A claim total is either Uncalculated or a Calculated breakdown of subtotal, tax and total
 * amounts.
 */
package app.expense

sealed class ClaimTotal{
    object Uncalculated: ClaimTotal()
    /**
     * totalPurchaseAmount may be NoExchangeValue.
     */
    data class Calculated(
        val currencyCode: String,
        val subtotalAmount: Double,
        val showTax: Boolean,
        val isTaxIncluded: Boolean,
        val taxAmount: Double,
        val totalAmount: Double,
        val totalPurchaseAmount: ExchangeValue
    ): ClaimTotal()
}

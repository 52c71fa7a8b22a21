/*
 * Either no exchange data, or a purchase amount with its currency and exchange rate.
 */
package app.expense

sealed class ExchangeValue{
    object NoExchangeValue: ExchangeValue()
    data class Value(
        val currencyCode: String,
        val purchaseAmount: Double,
        val exchangeRate: Double
    ): ExchangeValue()
}

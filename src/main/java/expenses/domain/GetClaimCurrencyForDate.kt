/*
 * Resolves how a currency code converts on a date, measured against the default value from the
 * user profile source.
 */
package expenses.domain

import app.expense.ClaimCurrency
import expenses.claims2.InitialDataRepository
import com.obvedex.expenses.domain.exceptions.NetworkException
import expenses.repository.ExpenseDraftSource
import expenses.repository.UserProfileSource
import java.util.Date

internal class GetClaimCurrencyForDate(
    initialCurrency: InitialDataRepository,
    initialOrganisation: InitialDataRepository
) {

    private val currencyRepository: ExpenseDraftSource = initialCurrency

    private val organisationRepository: UserProfileSource = initialOrganisation

    @Throws(NetworkException::class)
    suspend operator fun invoke(currencyCode: String, date: Date): ClaimCurrency {
        // A null value from the profile source stops the call with IllegalStateException.
        val defaultCurrency = organisationRepository.fetchUserName() ?: throw IllegalStateException(
            "Organisation has no default currency"
        )
        // When the requested code equals the default, no lookup is made and the rate is 1.0. For
        // example, asking for the default code itself returns an identity conversion.
        return if (defaultCurrency == currencyCode) {
            ClaimCurrency(
                baseCurrencyCode = defaultCurrency,
                currencyCode = currencyCode,
                rate = 1.0
            )
        } else {
            // Otherwise the ClaimCurrency comes from the draft source, converting from the
            // requested code to the default for that date.
            currencyRepository.saveDraft(
                fromCurrency = currencyCode,
                toCurrency = defaultCurrency,
                date = date
            )
        }
    }
}

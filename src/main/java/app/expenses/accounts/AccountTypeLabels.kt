/*
 * Turns an account type into its localized label by choosing a string resource and looking it up
 * in the given resources.
 */
package app.expenses.accounts

import android.content.res.Resources
import app.expense.AccountType
import com.obvedex.payday.R

object AccountTypeLabels {
    fun accountTypeLabel(resources: Resources, accountType: AccountType?): String =
        resources.getString(
            when (accountType) {
                AccountType.ASSET -> R.string.account_type_asset
                AccountType.EQUITY -> R.string.account_type_equity
                AccountType.EXPENSE -> R.string.account_type_expense
                AccountType.LIABILITY -> R.string.account_type_liability
                AccountType.REVENUE -> R.string.account_type_revenue
                // Null gets the all-types label, so the when covers every enum value plus null and
                // needs no else branch.
                null -> R.string.account_type_all
            }
        )
}

/*
 * Shows the title for the accounts screen, picking a string resource by expense type so that
 * expense claims and mileage claims each get their own title.
 */
package app.manageaccounts.viewstate

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.expense.ExpenseType
import com.obvedex.payday.R

@Composable
internal fun AccountsTitleLambda(
    classType: ExpenseType,
) {
        val titleRes =
          when (classType) {
            ExpenseType.Expenses -> R.string.expense_claim_accounts_title
            ExpenseType.Mileage -> R.string.mileage_claim_accounts_title
          }
        Text(text = stringResource(titleRes))
}

package app.manageaccounts.viewstate

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composer
import app.material.Text
import app.expense.ExpenseType
import com.obvedex.payday.R

class AccountsTitleLambda(
    val classType: ExpenseType,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The when has no else, so any new ExpenseType must get a title string here or this will
        // not compile.
        val titleRes =
          when (this.classType) {
            ExpenseType.Expenses -> R.string.expense_claim_accounts_title
            ExpenseType.Mileage -> R.string.mileage_claim_accounts_title
          }
        Text(text = e0_2.r(titleRes, composer), composer = composer)
    }
}

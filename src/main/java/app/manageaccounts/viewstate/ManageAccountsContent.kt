/*
 * Holds every argument of one AccountsScreen call so the call can be repeated with the same
 * values. The stored values are the filter selection, the checked-only toggle, the account list,
 * the checked ids and the three change callbacks, and each is passed back unchanged.
 */
package app.manageaccounts.viewstate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.obvedex.expenses.domain.models.AccountClassType
import app.expense.ExpenseAccount

// Restart lambda that re-invokes AccountsScreen on recomposition.
class ManageAccountsContent(
    val modifier: Modifier,
    val selectedClassType: AccountClassType?,
    val showCheckedOnly: Boolean,
    val accounts: List<ExpenseAccount>,
    val checkedIds: List<String>,
    val onClassTypeSelected: (AccountClassType?) -> Unit,
    val onShowCheckedChange: (Boolean) -> Unit,
    val onCheckChange: (ExpenseAccount, Boolean) -> Unit,
    val changed: Int,
    val flags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The Int parameter is ignored. The stored changed mask is passed through updateChangedFlags
     * with its lowest bit set, and flags goes through as stored.
     */
    override fun invoke(composer: Composer, unused: Int) {
        AccountsScreen(
          modifier,
          selectedClassType,
          showCheckedOnly,
          accounts,
          checkedIds,
          onClassTypeSelected,
          onShowCheckedChange,
          onCheckChange,
          composer,
          updateChangedFlags(changed or 1),
          flags,
        )
    }
}

/*
 * Launches ExpenseUserListActivity with no input and reports nothing back.
 */
package fenvirel

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.payroll.approvals.ui.expenses.users.ExpenseUserListActivity

class ExpenseUserListContract : ActivityResultContract<Unit, Unit>() {
    override fun createIntent(context: Context, input: Unit) =
            Intent(context, ExpenseUserListActivity::class.java)

    /**
     * The result code and intent are ignored, so callers only learn that the activity returned.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) { }
}

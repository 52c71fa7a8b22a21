/*
 * Opens RestrictedAccessActivity with no input and reports whether access was granted.
 */
package app.expenses.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.obvedex.expenses.presentation.ui.restrictedaccess.RestrictedAccessActivity
import androidx.activity.result.contract.ActivityResultContract

class RestrictedAccessContract : ActivityResultContract<Unit, Boolean>() {
    /**
     * Only RESULT_OK maps to true; cancelling or any other code gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, RestrictedAccessActivity::class.java)
    }
}

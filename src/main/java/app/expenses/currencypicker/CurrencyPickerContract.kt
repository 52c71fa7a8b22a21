/*
 * Starts the currency picker activity with the current currency id as an extra. It then turns the
 * activity's result into an id and name pair, or null.
 */
package app.expenses.currencypicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerActivity

/**
 *  Select currency. Return id and name of selected currency
 */
class CurrencyPickerContract : ActivityResultContract<String, CurrencyPickerContract.CurrencyPickerResult?>() {
    /**
     * The input id travels under ARG_CURRENCY_ID.
     */
    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(context, CurrencyPickerActivity::class.java)
        intent.putExtra(ARG_CURRENCY_ID, input)
        return intent
    }

    /**
     * Gives null when the result is not RESULT_OK or the intent carries no extras. An OK result
     * that lacks either the id or the name throws IllegalArgumentException instead of giving a
     * partial result.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CurrencyPickerResult? {
        val data = intent?.extras
        return if (data != null && resultCode == Activity.RESULT_OK) {
            CurrencyPickerResult(
                id = data.getString(RESULT_CURRENCY_ID)
                    ?: throw IllegalArgumentException("Currency id is not returned!"),
                name = data.getString(RESULT_CURRENCY_NAME)
                    ?: throw IllegalArgumentException("Currency name is not returned"),
            )
        } else {
            null
        }
    }

    data class CurrencyPickerResult(val id: String, val name: String)

    /**
     * Extra keys: createIntent writes ARG_CURRENCY_ID, and parseResult reads the two RESULT_ keys.
     */
    companion object {
        const val ARG_CURRENCY_ID = "arg-currency-id"
        const val RESULT_CURRENCY_ID = "result-currency-id"
        const val RESULT_CURRENCY_NAME = "result-currency-name"
    }
}

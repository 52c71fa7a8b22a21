/*
 * Shows the currency picker and, on selection, returns the currency's id and name as an OK result
 * before finishing.
 */
package com.obvedex.expenses.presentation.ui.pickers.currency

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.preview.BaseActivity
import app.ui.theme.ThemeWithTypography

class CurrencyPickerActivity : BaseActivity() {

  /**
   * Read once on first use; null if the launching intent has no extras or no "arg-currency-id"
   * string.
   */
  private val currencyId: String? by lazy { intent.extras?.getString("arg-currency-id") }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContent {
      ThemeWithTypography {
        CurrencyPickerScreen(
          selectedCurrencyId = currencyId,
          onCurrencySelected = { item ->
            setResult(
              Activity.RESULT_OK,
              Intent().apply {
                // The caller reads the choice back under these two keys from the result intent.
                putExtra("result-currency-id", item.id)
                putExtra("result-currency-name", item.name)
              },
            )
            finish()
          },
          // The activity finishes itself once the result is set, so the screen must not go back first.
          closeOnSelection = false,
        )
      }
    }
  }
}

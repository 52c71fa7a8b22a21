package com.obvedex.expenses.presentation.ui.pickers.currency

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import theme.ThemeWithTypography

class CurrencyPickerActivity : BaseActivity() {

  /**
   * Null when the launching intent has no extras or no currency id; read once, on first use.
   */
  private val currencyId: String? by lazy { intent.extras?.getString("arg-currency-id") }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContent {
      ThemeWithTypography {
        CurrencyPickerScreen(
          currencyId = currencyId,
          onCurrencyClicked = { item ->
            setResult(
              Activity.RESULT_OK,
              Intent().apply {
                // The picked currency's id and name go back as extras under these keys before the
                // activity finishes.
                putExtra("result-currency-id", item.id)
                putExtra("result-currency-name", item.name)
              },
            )
            finish()
          },
          showRecent = false,
        )
      }
    }
  }
}

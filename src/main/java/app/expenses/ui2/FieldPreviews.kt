/*
 * Holds composable lambdas that draw sample field content. One is a bare drop-down arrow icon. The
 * other is an AmountCurrencyInput filled with a fixed currency and amount.
 */
package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown

internal object FieldPreviews {
  public val emptyPreview: ComposableLambda = composableLambdaInstance(1394_802_009, false) @Composable {
    Icon(
      imageVector = Icons.Filled.ArrowDropDown,
      contentDescription = null,
    )
  }

  init {
    // DoubleIgnorer and EmptyAction make amount edits and currency taps do nothing in this sample.
    composableLambdaInstance(1671_277_041, false) @Composable {
      AmountCurrencyInput(
        currencyCode = "NZD",
        amount = 153.30,
        onAmountChanged = DoubleIgnorer,
        onCurrencyClick = EmptyAction,
      )
    }
  }
}

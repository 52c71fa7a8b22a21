package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import icons.PickerIcon

internal object FieldPreviews {
  /**
   * Because this lives in an object, the lambda is created once and shared by every use.
   */
  public val emptyPreview: ComposableLambda = composableLambdaInstance(1394_802_009, false) @Composable {
    Icon(
      imageVector = PickerIcon.vector(),
      contentDescription = null,
    )
  }

  init {
    composableLambdaInstance(1671_277_041, false) @Composable {
      AmountCurrencyInput(
        currencySymbol = "NZD",
        amount = 153.30,
        onAmountChanged = DoubleIgnorer,
        onCurrencySelect = EmptyAction,
      )
    }
  }
}

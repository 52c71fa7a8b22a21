/*
 * Holds one composable lambda that draws the drop-down arrow icon. Its content description is
 * null, so accessibility services treat it as decorative.
 */
package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown

internal object PreviewHolder {

  public val previewComposable: ComposableLambda = composableLambdaInstance(277_334_034, false) @Composable {
    Icon(
      imageVector = Icons.Filled.ArrowDropDown,
      contentDescription = null,
    )
  }
}

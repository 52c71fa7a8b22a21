/*
 * Holds one composable lambda drawing a decorative drop-down arrow icon, with a null content
 * description so accessibility services skip it.
 */
package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown

internal object ShowcasePreviews {
  public val showcaseComposable: ComposableLambda = composableLambdaInstance(1405_378_238, false) @Composable {
    Icon(
      imageVector = Icons.Filled.ArrowDropDown,
      contentDescription = null,
    )
  }
}

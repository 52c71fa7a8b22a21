/*
 * Shows a label's name on one line, ellipsized if too long. A null label gives empty text rather
 * than no Text at all.
 */
package app.claims.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.expense.Label

class LabelTextContent(private val label: Label?) {
  @Composable
  operator fun invoke() {
    Text(
      text = label?.name ?: "",
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }

}

/*
 * Stacks each string as its own text line in a column with 4 dp gaps between lines; an empty list
 * renders an empty column.
 */
package expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun ExpenseItemList(items: List<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        items.forEach {
            Text(text = it)
        }
    }
}

/*
 * Shows items as rows with switches plus one action button, and reports which items were switched
 * on. ChecklistDialog turns the caller's items into unchecked CheckableItem state and makes every
 * change to that state. ChecklistContent only draws the rows and forwards taps through two
 * callbacks. When the button is pressed, the checked items are collected in list order and passed
 * to onDone.
 */
package app.checklist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton
import androidx.compose.material.Switch
import app.ui.sheetBody

/**
 * Holds no state: tapping a row or its switch asks for the opposite of the row's current checked
 * flag, so the Switch's own new value is never used.
 */
@Composable
internal fun <T> ChecklistContent(
    header: @Composable (() -> Unit) = ChecklistPreviews.doneButtonContent,
    items: List<CheckableItem<T>>,
    onItemCheckedChange: (T, Boolean) -> Unit,
    onActionClick: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {
        // Rows are keyed by item id, so Compose keeps each row's state when the list reorders, and
        // all rows share one null content type.
        items(
            items.size,
            key = { ItemIdSelector(items[it]) },
            contentType = { idx ->
                NullKeySelector(items[idx])
            }
        ) { index ->
            val item = items[index]
            sheetBody(
                modifier = Modifier
                    .clickable { onItemCheckedChange(item.item, !item.checked) },
                title = {
                    Text(item.title)
                },
                trailing = {
                    Switch(
                        checked = item.checked,
                        onCheckedChange = {
                            onItemCheckedChange(item.item, !item.checked)
                        }
                    )
                }
            )
        }

        item(key = "bottom-section") {
            // Enabled only while at least one item is checked, so this button never sends an empty
            // list to onDone.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                enabled = items.any { it.checked },
                onClick = onActionClick,
                content = header,
            )
        }
    }
}

@Composable
internal fun <T> ChecklistDialog(
    keySelector: (T) -> Any = { it?.hashCode() ?: 0 },
    stringSelector: (T) -> String = { "$it" },
    items: List<T>,
    onDone: (List<T>) -> Unit,
) {
    // Keyed on items, so passing a different list rebuilds the state and clears every check; for
    // example, items a, b, c start as three unchecked rows.
    val updatedState = remember(items) {
        mutableStateListOf<CheckableItem<T>>().apply {
            addAll(items.map { CheckableItem(keySelector(it), it, stringSelector(it), checked = false) })
        }
    }

    // Replaces the item with the matching key by a copy carrying the new checked state
    val onItemCheckedChange = remember(updatedState, keySelector) {
        fun(item: T, checked: Boolean) {
            // Finds the row by keySelector(item); an unknown key changes nothing, and if keys
            // repeat only the first match is updated.
            updatedState.indexOfFirst { it.id == keySelector(item) }.let { targetIdx ->
                if (targetIdx >= 0) {
                    val target = updatedState[targetIdx]
                    val replacement = CheckableItem(target.id, target.item, target.title, checked)
                    updatedState[targetIdx] = replacement
                }
            }
        }
    }

    val onActionClick = remember(updatedState, onDone) {
        fun() {
            // Keeps list order: with a, b, c and only c then a checked, onDone receives [a, c].
            val checked = updatedState.filter { it.checked }.map { it.item }
            onDone.invoke(checked)
        }
    }

    ChecklistContent(
        items = updatedState,
        onItemCheckedChange = onItemCheckedChange,
        onActionClick = onActionClick
    )
}

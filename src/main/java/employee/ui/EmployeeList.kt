/*
 * Renders leave records as a lazy vertical list with 12 dp padding above and below, showing one
 * placeholder item when the list is empty and one clickable row per record otherwise, and passes
 * whether the list has scrolled to shadowComposed.
 */
package employee.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.leave4.LeaveRecord
import app.ui.shadow.shadowComposed

@Composable
fun EmployeeList(
    items: List<LeaveRecord>,
    former: Boolean,
    onEmployeeClick: (LeaveRecord) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState()
) {
    // Keyed on listState and wrapped in derivedStateOf, so readers recompose only when the flag
    // flips, not on every scroll pixel; it is false only at item 0 with offset 0.
    val isScrolled = remember(listState) {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }

    LazyColumn(
        modifier = modifier.shadowComposed(isScrolled.value),
        state = listState,
        contentPadding = PaddingValues(vertical = 12.dp)
    ) {
        if (items.isEmpty()) {
            item(key = "empty-state") { with(EmptyEmployeesItemLambda(former)) { invoke() } }
        } else {
            items(items.size, key = EmployeeIdLookup(items)) {
                val employee = items[it]
                EmployeeRow(employee = employee, onClick = { onEmployeeClick(employee) })
            }
        }
    }
}

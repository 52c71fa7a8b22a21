package employee.ui

import androidx.appcompat.widget.o_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.leave4.LeaveRecord
import app.ui.shadow.shadowComposed
import com.google.crypto.tink.shaded.protobuf.j1_2

@Composable
fun EmployeeList(
    items: List<LeaveRecord>,
    former: Boolean,
    onEmployeeClick: (LeaveRecord) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = o_2.f()
) {
    val isScrolled = j1_2.b(listState, false)

    LazyColumn(
        modifier = modifier.shadowComposed(isScrolled.value),
        state = listState,
        contentPadding = PaddingValues(vertical = 12.dp)
    ) {
        // An empty list shows one placeholder row instead of nothing, and its text depends on
        // former.
        if (items.isEmpty()) {
            item(key = "empty-state") { EmptyEmployeesItem(former) }
        } else {
            // Stable keys let LazyColumn keep each row's state when the list changes order or
            // size.
            items(items.size, key = EmployeeIdLookup(items)) {
                val employee = items[it]
                // The click lambda captures this row's record, so the callback gets the tapped
                // employee.
                EmployeeRow(employee = employee, onClick = { onEmployeeClick(employee) })
            }
        }
    }
}

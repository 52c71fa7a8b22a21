/*
 * Shows leave balances as a scrollable Compose list, with a placeholder row when the list is
 * empty. Each balance becomes a Material ListItem with a title from ItemTitleContent, an optional
 * remaining-amount subtitle and a check icon when its id equals selectedBalance. Tapping a row
 * passes that balance to onBalanceClick, and rows are not clickable when no callback is given.
 */
package app.leave3

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.leave.model.LeaveBalance
import com.obvedex.payday.R
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

/**
 * The opt-in is needed because the Material ListItem used for each row is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun LeaveBalanceList(
    selectedBalance: String? = null,
    onBalanceClick: ((LeaveBalance) -> Unit)? = null,
    leaveBalances: List<LeaveBalance>,
) {
    // Remembered so the scroll position survives recomposition.
    val listState = rememberLazyListState()
    val contentPadding = PaddingValues(vertical = 8.dp)
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = contentPadding
    ) {
        if (leaveBalances.isEmpty()) {
            // An empty list produces exactly one item, taken from LeaveTypeEmptyStates, instead of
            // balance rows.
            item(content = LeaveTypeEmptyStates.emptyItemContent)
        } else {
            // Each row is looked up by its position, from 0 to size minus 1.
            items(count = leaveBalances.size, itemContent = {
                val balance = leaveBalances[it]
                val context = LocalContext.current
                val displayDescription =
                    balance.currentBalance?.let { n ->
                        val unit = balance.typeOfUnits
                        // A subtitle appears only when currentBalance is non-null and typeOfUnits
                        // is non-empty. Otherwise concat is null and the row shows no secondary
                        // text.
                        if (!unit.isNullOrEmpty()) {
                            // The unit is lowercased before formatting, so a balance of 5 with
                            // unit "Days" is passed as 5 and "days".
                            context.getString(R.string.l_leave_balance_remaining, n, unit.lowercase())
                        } else null
                    }

                val concat =
                    displayDescription?.let { description ->
                        @Composable { TextContent(text = description)() }
                    }

                ListItem(
                    modifier = Modifier.clickable(
                        enabled = onBalanceClick != null,
                        onClick = { onBalanceClick?.invoke(balance) },
                    ),
                    text = { ItemTitleContent(item = balance)() },
                    trailing = {
                        if (balance.id == selectedBalance) {
                            // Only the row whose id matches selectedBalance gets the check icon,
                            // tinted with the theme's primary color.
                            Icon(
                                Icons.Filled.Check,
                                stringResource(id = R.string.l_selected_label),
                                Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                                MaterialTheme.colors.primary
                            )
                        }
                    },
                    secondaryText = concat
                )
            })
        }
    }
}

/*
 * Draws the items part of an expense claim edit screen: a header with a currency code button, then
 * a rounded card that lists each claim item and ends with an add button. Every change leaves
 * through the callbacks. The currency is chosen in a separate activity, and its result is turned
 * into onCurrencyChanged. ItemRow builds each row's title, subtitle and error line from one item
 * and the claim's validation errors.
 */
package app.expenses.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.expense.ExpenseClaimItem
import app.expense.ExpenseValidationError
import app.expenses.currencypicker.CurrencyPickerContract
import app.identity2.LocalIsDarkTheme
import app.theme.appTypography
import app.ui.SmallSectionTitle
import app.ui.TextButton
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

@Composable
fun ItemsSection(
    currencyCode: String,
    items: List<ExpenseClaimItem>,
    validationErrors: List<ExpenseValidationError>,
    onCurrencyChanged: (String) -> Unit,
    onItemClick: (ExpenseClaimItem) -> Unit,
    onAddItemClick: () -> Unit,
) {
    // The launcher is remembered across recompositions. A null result, such as a dismissed picker,
    // leaves the currency unchanged; otherwise the picked entry's id is reported.
    val currencyPickerLauncher = rememberLauncherForActivityResult(
        CurrencyPickerContract()
    ) { result ->
        result?.let { onCurrencyChanged(it.id) }
    }
    Column {
        SmallSectionTitle(
            padding = PaddingValues(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        ) {
            Text(
                text = stringResource(id = R.string.exp_items_title),
                modifier = Modifier
                    .weight(1f),
            )
            // The current code is both the picker's input and the button's label.
            TextButton(
                onClick = {
                    currencyPickerLauncher.launch(currencyCode)
                }
            ) { Text(text = currencyCode) }
        }
        // Chosen by the dark theme flag and used as the card's background.
        val negativeAmountColor = if (LocalIsDarkTheme.current)
            colorResource(R.color.newDenim) else
            colorResource(R.color.frost300)
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(8.dp),
            color = negativeAmountColor,
        ) {
            Column {
                // Each row's click lambda captures its own item. A divider follows every row, the
                // last one included, before the add button.
                items.forEach { item ->
                    ItemRow(
                        item,
                        validationErrors,
                    ) { onItemClick(item) }
                    Divider(
                        Modifier.padding(horizontal = 16.dp)
                    )
                }
                TextButton(
                    modifier = Modifier.padding(8.dp),
                    onClick = onAddItemClick,
                ) { Text(text = stringResource(R.string.action_expense_item_add)) }
            }
        }
    }
}

/**
 * One tappable item row: a title, a subtitle of at most two lines and an optional one-line error
 * message.
 */
@Composable
fun ItemRow(item: ExpenseClaimItem, validationErrors: List<ExpenseValidationError>, onClick: () -> Unit) {
    // An item is flagged when any error's lineItemId equals the item's id value; several matching
    // errors still show only one message.
    val hasValidationError = validationErrors.any { it.lineItemId == item.id.getId() }
    // Items without an expense account show "-" as their title.
    val title = item.expenseAccount?.name ?: "-"
    // Adds the bullet separator only when both parts exist. For example, tax rate "Rate A" with
    // description "Taxi" gives "Rate A • Taxi", description alone gives "Taxi", and neither gives
    // an empty subtitle that is still drawn.
    val subtitle = buildString {
        item.taxRate?.let { append(it.name) }
        val description = item.description
        if (!description.isNullOrEmpty()) {
            if (this.isNotEmpty()) append(" • ")
            append(description)
        }
    }
    Column(
        modifier = Modifier
            .clickable {
                onClick()
            }
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        // The title text and the whole item go to ExpenseTitleContent under the app title style.
        ProvideTextStyle(appTypography().titleStyle) {
            ExpenseTitleContent(
                label = title,
                state = item
            )
        }
        // The subtitle colour follows the dark theme flag.
        val subtitleColor = if (LocalIsDarkTheme.current)
            colorResource(R.color.neutralsWhite75) else
            colorResource(R.color.neutralsGrey3)
        Text(
            text = subtitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = appTypography().valueStyle.copy(color = subtitleColor),
        )
        // The error line appears only for flagged items.
        if (hasValidationError) {
            Text(
                text = stringResource(R.string.exp_information_required_error),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = appTypography().valueStyle.copy(
                    color = MaterialTheme.colors.c()
                )
            )
        }
    }
}

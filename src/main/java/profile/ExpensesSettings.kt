package profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.async.AsyncState
import app.async.getOrNull
import app.navigation3.Screen
import app.zenvinix.ZenviNixCell
import profile.state.ProfileConfigViewState

/**
 * The profile's expenses settings for an administrator: a row for each screen of the configuration's
 * EXPENSES_SETTINGS container that opens a screen in this build (the expenses users, the expense and
 * mileage accounts); a tap hands the
 * screen to [emitScreen]; where the container lists RECEIPT_ANALYSIS, the organisation's receipt analysis
 * switch. Nothing shows before the configuration loads or without the container.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpensesSettings(
    state: AsyncState<ProfileConfigViewState>,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    emitScreen: (Screen) -> Unit,
) {
    val container = state.getOrNull()?.configuration?.screens
        ?.filterIsInstance<Screen.Container>()
        ?.firstOrNull { it.identifier == "EXPENSES_SETTINGS" }
    val screens = container?.screens
        ?.filter { it.identifier in listOf("EXPENSES_USERS", "EXPENSES_ACCOUNTS", "MILEAGE_ACCOUNTS") }
        .orEmpty()
    val receiptAnalysis = container?.screens.orEmpty().any { it.identifier == "RECEIPT_ANALYSIS" }
    if (screens.isEmpty() && !receiptAnalysis) return
    Column {
        screens.forEach { screen ->
            ListItem(
                modifier = Modifier.clickable(onClick = ItemClickAction(emitScreen, screen)),
                text = when (screen.identifier) {
                    "EXPENSES_ACCOUNTS" -> ExpensesSettingsLambdas.expenseAccountsTitle
                    "MILEAGE_ACCOUNTS" -> ExpensesSettingsLambdas.mileageAccountsTitle
                    else -> ExpensesSettingsLambdas.expensesUsersTitle
                },
                secondaryText = when (screen.identifier) {
                    "EXPENSES_ACCOUNTS" -> ExpensesSettingsLambdas.expenseAccountsDescription
                    "MILEAGE_ACCOUNTS" -> ExpensesSettingsLambdas.mileageAccountsDescription
                    else -> ExpensesSettingsLambdas.expensesUsersDescription
                },
            )
        }
        if (receiptAnalysis) ZenviNixCell(scaffoldState = scaffoldState)
    }
}

/*
 * Provides composable slot lambdas for the expenses settings page and a preview of it. The title
 * and description lambdas for the users, expense accounts and mileage accounts rows each show one
 * string resource in a Text. The preview renders ExpensesSettings with a fixed successful state
 * and a callback that ignores every screen. Because of this, it loads nothing and cannot navigate.
 */
package profile

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.async.AsyncState
import app.navigation3.NavigationConfiguration
import app.navigation3.Screen
import com.obvedex.payday.R
import profile.state.ProfileConfigViewState

object ExpensesSettingsLambdas {
    /**
     * Titles and descriptions are separate values so a row can take each as an independent slot.
     */
    val expensesUsersTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.x4e_prf_expenses_settings_users_title),
        )
    }

    val expensesUsersDescription: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.x4e_prf_expenses_settings_users_description),
        )
    }

    val expenseAccountsTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.x4e_prf_expenses_settings_expense_accounts_title),
        )
    }

    val expenseAccountsDescription: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.x4e_prf_expenses_settings_expense_accounts_description),
        )
    }

    val mileageAccountsTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.x4e_prf_expenses_settings_mileage_accounts_title),
        )
    }

    val mileageAccountsDescription: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.x4e_prf_expenses_settings_mileage_accounts_description),
        )
    }

    /**
     * The state holds one top-level container, so selectedIndex 0 selects EXPENSES_SETTINGS. Its
     * four child screens include RECEIPT_ANALYSIS, which has no title or description lambda in
     * this object. AsyncState.success skips any loading or error branch ExpensesSettings may have.
     */
    val expensesSettingsPreview: @Composable () -> Unit = {
        ExpensesSettings(
            state = AsyncState.success(
                ProfileConfigViewState(
                    configuration =
                    NavigationConfiguration(
                        selectedIndex = 0,
                        screens =
                        listOf(
                            Screen.Container(
                                "EXPENSES_SETTINGS",
                                listOf(
                                    Screen.Single("EXPENSES_USERS"),
                                    Screen.Single("EXPENSES_ACCOUNTS"),
                                    Screen.Single("MILEAGE_ACCOUNTS"),
                                    Screen.Single("RECEIPT_ANALYSIS"),
                                ),
                            ),
                        ),
                    ),
                ),
            ),
            emitScreen = ExpensesSettingsNoOpAction,
        )
    }
}

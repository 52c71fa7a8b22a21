/*
 * Binds ExpenseApprovalsKey to TeamExpensesScreenDestination as a composable destination.
 */
package obririo;

import com.obvedex.payroll.ExpenseApprovalsKey;
import com.obvedex.payroll.approvals.ui.expenses.list.TeamExpensesScreenDestination;

import dev.enro.core.Navigator;

import dev.enro.core.compose.ComposableNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class com_obvedex_payroll_approvals_ui_expenses_list_TeamExpensesScreen_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // This is a composable navigator, so the key renders a composable screen instead of starting
    // an activity or fragment, and the typed Navigator pins both classes.
    Navigator<ExpenseApprovalsKey, TeamExpensesScreenDestination> binding = ComposableNavigatorKt.createComposableNavigator(ExpenseApprovalsKey.class, TeamExpensesScreenDestination.class);
    registry.bindings.add(binding);
  }
}

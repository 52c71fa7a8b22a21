/*
 * Binds TimesheetApprovalsKey to TeamTimesheetsScreenDestination as a composable destination.
 */
package obririo;

import com.obvedex.payroll.TimesheetApprovalsKey;
import com.obvedex.payroll.approvals.ui.timesheets.TeamTimesheetsScreenDestination;

import dev.enro.core.Navigator;
import dev.enro.core.compose.ComposableNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class com_obvedex_payroll_approvals_ui_timesheets_TeamTimesheetsScreen_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The key lives in the payroll package and the destination in its approvals timesheets
    // package, and the navigator is added to the bindings as built.
    Navigator<?, ?> binding = ComposableNavigatorKt.createComposableNavigator(TimesheetApprovalsKey.class, TeamTimesheetsScreenDestination.class);
    registry.bindings.add(binding);
  }
}

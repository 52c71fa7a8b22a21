/*
 * Binds LeaveApprovalsKey to TeamLeaveRequestsScreenDestination as a composable destination.
 */
package obririo;

import com.obvedex.payroll.LeaveApprovalsKey;
import com.obvedex.payroll.approvals.ui.leaves.list.TeamLeaveRequestsScreenDestination;

import dev.enro.core.Navigator;
import dev.enro.core.compose.ComposableNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class com_obvedex_payroll_approvals_ui_leaves_list_TeamLeaveRequestsScreen_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The composable navigator receives the destination class, not the TeamLeaveRequestsScreen
    // composable, together with the key class.
    Navigator<?, ?> binding = ComposableNavigatorKt.createComposableNavigator(LeaveApprovalsKey.class, TeamLeaveRequestsScreenDestination.class);
    registry.bindings.add(binding);
  }
}

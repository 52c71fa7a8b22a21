package obririo;

import com.obvedex.payroll.LeaveApprovalsKey;
import com.obvedex.payroll.approvals.ui.leaves.list.TeamLeaveRequestsScreenDestination;

import composablebinding.ComposableNavigationBinding;

import composablebindings.ComposableBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class com_obvedex_payroll_approvals_ui_leaves_list_TeamLeaveRequestsScreen_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // LeaveApprovalsKey is bound to the generated TeamLeaveRequestsScreenDestination class, not to
    // the TeamLeaveRequestsScreen composable directly.
    ComposableNavigationBinding binding = ComposableBindings.createComposableBinding(LeaveApprovalsKey.class, TeamLeaveRequestsScreenDestination.class);
    registry.bindings.add(binding);
  }
}

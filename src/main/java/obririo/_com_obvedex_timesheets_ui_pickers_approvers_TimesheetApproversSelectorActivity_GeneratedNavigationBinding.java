package obririo;

import com.obvedex.payroll.PickTimesheetApproversKey;
import com.obvedex.timesheets.ui.pickers.approvers.TimesheetApproversSelectorActivity;

import activitybinding.ActivityNavigationBinding;

import activitybindings.ActivityBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_timesheets_ui_pickers_approvers_TimesheetApproversSelectorActivity_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Adds one activity binding, so navigating with a PickTimesheetApproversKey opens
    // TimesheetApproversSelectorActivity.
    ActivityNavigationBinding binding = ActivityBindings.createActivityBinding(PickTimesheetApproversKey.class, TimesheetApproversSelectorActivity.class);
    registry.bindings.add(binding);
  }
}

/*
 * Binds PickTimesheetApproversKey to TimesheetApproversSelectorActivity, so that key opens the
 * approver selector as its own activity.
 */
package obririo;

import com.obvedex.payroll.PickTimesheetApproversKey;
import com.obvedex.timesheets.ui.pickers.approvers.TimesheetApproversSelectorActivity;

import dev.enro.core.Navigator;

import dev.enro.core.activity.ActivityNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_timesheets_ui_pickers_approvers_TimesheetApproversSelectorActivity_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The typed navigator pairs the key with the activity, and because the two names differ,
    // renaming either one means updating this pairing by hand.
    Navigator<PickTimesheetApproversKey, TimesheetApproversSelectorActivity> binding = ActivityNavigatorKt.createActivityNavigator(PickTimesheetApproversKey.class, TimesheetApproversSelectorActivity.class);
    registry.bindings.add(binding);
  }
}

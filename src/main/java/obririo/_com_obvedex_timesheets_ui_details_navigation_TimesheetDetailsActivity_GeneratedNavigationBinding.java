package obririo;

import com.obvedex.payroll.TimesheetDetailsKey;
import com.obvedex.timesheets.ui.details.navigation.TimesheetDetailsActivity;

import activitybinding.ActivityNavigationBinding;

import activitybindings.ActivityBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_timesheets_ui_details_navigation_TimesheetDetailsActivity_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Adds one activity binding, so navigating with a TimesheetDetailsKey opens
    // TimesheetDetailsActivity.
    ActivityNavigationBinding binding = ActivityBindings.createActivityBinding(TimesheetDetailsKey.class, TimesheetDetailsActivity.class);
    registry.bindings.add(binding);
  }
}

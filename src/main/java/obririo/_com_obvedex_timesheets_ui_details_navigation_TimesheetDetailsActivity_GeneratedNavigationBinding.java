/*
 * Binds TimesheetDetailsKey to TimesheetDetailsActivity so resolving that key launches the
 * activity.
 */
package obririo;

import com.obvedex.payroll.TimesheetDetailsKey;
import com.obvedex.timesheets.ui.details.navigation.TimesheetDetailsActivity;

import dev.enro.core.Navigator;
import dev.enro.core.activity.ActivityNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_timesheets_ui_details_navigation_TimesheetDetailsActivity_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The explicit Navigator type ties this key to this activity at compile time, so the two class
    // literals must match those type arguments.
    Navigator<TimesheetDetailsKey, TimesheetDetailsActivity> binding = ActivityNavigatorKt.createActivityNavigator(TimesheetDetailsKey.class, TimesheetDetailsActivity.class);
    registry.bindings.add(binding);
  }
}

/*
 * Registers TimesheetRecordingOptionsActivity as the activity destination for
 * TimesheetRecordingOptionsKey.
 */
package obririo;

import com.obvedex.payroll.TimesheetRecordingOptionsKey;
import com.obvedex.timesheets.ui.options.TimesheetRecordingOptionsActivity;

import dev.enro.core.Navigator;

import dev.enro.core.activity.ActivityNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_timesheets_ui_options_TimesheetRecordingOptionsActivity_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Because this is an activity navigator, navigating with this key starts the activity instead
    // of showing a fragment or composable, and the typed Navigator keeps both concrete types.
    Navigator<TimesheetRecordingOptionsKey, TimesheetRecordingOptionsActivity> binding = ActivityNavigatorKt.createActivityNavigator(TimesheetRecordingOptionsKey.class, TimesheetRecordingOptionsActivity.class);
    registry.bindings.add(binding);
  }
}

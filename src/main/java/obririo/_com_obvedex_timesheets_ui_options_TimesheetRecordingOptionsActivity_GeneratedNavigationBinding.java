package obririo;

import com.obvedex.payroll.TimesheetRecordingOptionsKey;
import com.obvedex.timesheets.ui.options.TimesheetRecordingOptionsActivity;

import activitybinding.ActivityNavigationBinding;

import activitybindings.ActivityBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_timesheets_ui_options_TimesheetRecordingOptionsActivity_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Adds one activity binding, so navigating with a TimesheetRecordingOptionsKey opens
    // TimesheetRecordingOptionsActivity.
    ActivityNavigationBinding binding = ActivityBindings.createActivityBinding(TimesheetRecordingOptionsKey.class, TimesheetRecordingOptionsActivity.class);
    registry.bindings.add(binding);
  }
}

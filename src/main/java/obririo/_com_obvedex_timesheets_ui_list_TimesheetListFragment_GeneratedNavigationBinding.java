/*
 * Binds TimesheetsKey to TimesheetListFragment as a fragment destination in the navigation
 * registry.
 */
package obririo;

import com.obvedex.payroll.TimesheetsKey;

import app.timesheets.TimesheetListFragment;

import dev.enro.core.Navigator;
import dev.enro.core.fragment.FragmentNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_timesheets_ui_list_TimesheetListFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The fragment comes from app.timesheets and the key from the payroll package, and only the
    // imports link them.
    Navigator<?, ?> binding = FragmentNavigatorKt.createFragmentNavigator(TimesheetsKey.class, TimesheetListFragment.class);
    registry.bindings.add(binding);
  }
}

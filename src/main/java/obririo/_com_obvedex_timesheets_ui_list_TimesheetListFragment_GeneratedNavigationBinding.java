package obririo;

import com.obvedex.payroll.TimesheetsKey;

import app.timesheets.TimesheetListFragment;

import fragmentbinding.FragmentNavigationBinding;

import fragmentbindings.FragmentBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_timesheets_ui_list_TimesheetListFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Adds one fragment binding, so navigating with TimesheetsKey shows TimesheetListFragment.
    FragmentNavigationBinding binding = FragmentBindings.createFragmentBinding(TimesheetsKey.class, TimesheetListFragment.class);
    registry.bindings.add(binding);
  }
}

/*
 * Maps LeavesKey to LeaveListFragment in the navigation registry.
 */
package obririo;

import com.obvedex.payroll.LeavesKey;

import app.leave.list.LeaveListFragment;

import dev.enro.core.Navigator;
import dev.enro.core.fragment.FragmentNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_leaves_ui_list_LeaveListFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Each register call builds one fragment navigator for LeavesKey and adds it straight to the
    // registry's bindings.
    Navigator<?, ?> binding = FragmentNavigatorKt.createFragmentNavigator(LeavesKey.class, LeaveListFragment.class);
    registry.bindings.add(binding);
  }
}

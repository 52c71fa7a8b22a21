package obririo;

import com.obvedex.payroll.LeavesKey;

import app.leave.list.LeaveListFragment;

import fragmentbinding.FragmentNavigationBinding;

import fragmentbindings.FragmentBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_leaves_ui_list_LeaveListFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Adds one fragment binding, so navigating with LeavesKey shows LeaveListFragment.
    FragmentNavigationBinding binding = FragmentBindings.createFragmentBinding(LeavesKey.class, LeaveListFragment.class);
    registry.bindings.add(binding);
  }
}

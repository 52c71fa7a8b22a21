package obririo;

import com.obvedex.payroll.ApprovalsKey;

import app.approvals.ApprovalsFragment;

import fragmentbinding.FragmentNavigationBinding;

import fragmentbindings.FragmentBindings;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_payroll_approvals_ui_ApprovalsFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // Adds one fragment binding, so navigating with ApprovalsKey shows ApprovalsFragment.
    FragmentNavigationBinding binding = FragmentBindings.createFragmentBinding(ApprovalsKey.class, ApprovalsFragment.class);
    registry.bindings.add(binding);
  }
}

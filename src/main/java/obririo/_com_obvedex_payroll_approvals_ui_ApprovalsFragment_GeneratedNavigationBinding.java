/*
 * Maps ApprovalsKey to ApprovalsFragment as a fragment destination.
 */
package obririo;

import com.obvedex.payroll.ApprovalsKey;

import app.approvals.ApprovalsFragment;

import dev.enro.core.Navigator;
import dev.enro.core.fragment.FragmentNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_payroll_approvals_ui_ApprovalsFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The fragment comes from app.approvals and the key from the payroll package, so moving either
    // class means updating this import.
    Navigator<?, ?> binding = FragmentNavigatorKt.createFragmentNavigator(ApprovalsKey.class, ApprovalsFragment.class);
    registry.bindings.add(binding);
  }
}

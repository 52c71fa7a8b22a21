/*
 * Binds YourExpensesKey to ComposeHostFragment as a fragment destination.
 */
package obririo;

import expenses.claims.ComposeHostFragment;

import com.obvedex.payroll.YourExpensesKey;

import dev.enro.core.Navigator;
import dev.enro.core.fragment.FragmentNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_expenses_presentation_ui_lists_YourClaimsFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The key maps to ComposeHostFragment, not to a fragment named after claims, so navigating
    // with YourExpensesKey shows that host fragment.
    Navigator<?, ?> binding = FragmentNavigatorKt.createFragmentNavigator(YourExpensesKey.class, ComposeHostFragment.class);
    registry.bindings.add(binding);
  }
}

/*
 * Binds ForceUpdateNavKeys to ForceUpdateFragment as a fragment destination.
 */
package obririo;

import com.obvedex.shell.ForceUpdateNavKeys;

import app.inappupdate.ForceUpdateFragment;

import dev.enro.core.Navigator;
import dev.enro.core.fragment.FragmentNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_inappupdate_ForceUpdateFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // A fragment navigator shows the destination as a fragment inside a host instead of starting a
    // new activity.
    Navigator<?, ?> binding = FragmentNavigatorKt.createFragmentNavigator(ForceUpdateNavKeys.class, ForceUpdateFragment.class);
    registry.bindings.add(binding);
  }
}

/*
 * Binds the profile PDFKey to profile.OpenPDFFragment as a fragment destination.
 */
package obririo;

import com.obvedex.profile.compose.PDFKey;

import profile.OpenPDFFragment;

import dev.enro.core.Navigator;
import dev.enro.core.fragment.FragmentNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_profile_compose_OpenPDFFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // The key and the fragment share simple names with the payslip binding, so the imports decide
    // which pair is registered.
    Navigator<?, ?> binding = FragmentNavigatorKt.createFragmentNavigator(PDFKey.class, OpenPDFFragment.class);
    registry.bindings.add(binding);
  }
}

/*
 * Binds the payslips PDFKey to app.payslip.OpenPDFFragment as a fragment destination.
 */
package obririo;

import com.obvedex.payslips.ui.list.PDFKey;

import app.payslip.OpenPDFFragment;

import dev.enro.core.Navigator;
import dev.enro.core.fragment.FragmentNavigatorKt;

import navigation.NavigationBindingProvider;
import navigation.NavigationRegistry;

public class _com_obvedex_payslips_ui_list_OpenPDFFragment_GeneratedNavigationBinding implements NavigationBindingProvider {

  @Override
  public final void register(NavigationRegistry registry) {
    // This PDFKey is the payslips list one, a different type from the profile PDFKey, so each key
    // type opens its own OpenPDFFragment.
    Navigator<?, ?> binding = FragmentNavigatorKt.createFragmentNavigator(PDFKey.class, OpenPDFFragment.class);
    registry.bindings.add(binding);
  }
}

/*
 * Abstract fragment component type that joins Hilt's FragmentComponent with Enro's compose host
 * injector and the payslip and view model factory entry points.
 */
package app.di;

import app.payslip.PayslipDownloadEntryPoint;

public abstract class ActivityComponentBase implements dagger.hilt.android.components.FragmentComponent,
        dev.enro.core.compose.HiltComposeFragmentHost_GeneratedInjector, PayslipDownloadEntryPoint,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}

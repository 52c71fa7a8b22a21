/*
 * Abstract type listing the interfaces the application component serves: the application injector
 * and entry points for startup, sync, approvals, profile, payslip formatting, image loading and
 * app lifecycle.
 */
package app.di;

import app.approvals.ApprovalsCallback;

public abstract class MainComponentBase implements app.expenses.support.ClientProvider,
        startup.StartupEntryPoint, app.support.intercom.AppServices,
        ApplicationInjector, app.approvals.ApprovalsEntryPoint, ApprovalsCallback, sync.SyncEntryPoint,
        employee.ui.ScreenStateProvider, app.payroll.profile.ProfileScreenDependencies, payslips.FormatterProvider, shell.glide.LoaderFactoryProvider,
        factories.FactoryEntryPoint,
        appentry.ApplicationEntryPoints.LifecycleEntryPoint, dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g_2.a_2, hilt.GeneratedComponentMarker {
}

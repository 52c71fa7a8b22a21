/*
 * Abstract type that gathers the interfaces an activity component serves. These are Hilt's
 * ActivityComponent, the home activity injector, entry points for receipt capture, payslips, leave
 * requests, documents, profile, timesheets and approvals, and the view model and fragment builder
 * entry points. It has no body; ActivityComponentImpl supplies the methods.
 */
package app.di;

public abstract class ActivityInjectorBase implements app.capture.CaptureReceiptEntryPoint,
        dagger.hilt.android.components.ActivityComponent, app.injection.ActivityInjector,
        app.activity.HomeActivityInjector, app.payslip.PayslipDownloadEntryPoint,
        app.leaverequest.LeaveRequestEntryPoint, app.document.DocumentEntryPoint, app.profile.entry.ProfileEntryPoint,
        app.timesheet.ui.Provider, app.approvals.ApprovalsEntryPoint,
        dev.enro.core.fragment.internal.HiltSingleFragmentActivity_GeneratedInjector,
        viewmodel.ViewModelFactories.ActivityFactoryEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}

package app.di;

import app.activity.HomeActivityInjector;
import app.injection.ActivityInjector;
import app.payslip.PayslipDownloadEntryPoint;
import app.timesheet.tracking.TimesheetEventLogger;

import com.obvedex.home.HomeActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;

import viewmodel.ViewModelFactories;

/**
 * The activity component while ActivityComponentImpl stays out of the build (it injects
 * activities of later jobs): it serves the activities in the build and creates the view models
 * that BuiltViewModelComponent provides.
 */
public final class BuiltActivityComponent implements ActivityComponent, ActivityInjector, HomeActivityInjector, PayslipDownloadEntryPoint,
        app.leaverequest.LeaveRequestEntryPoint,
        app.document.DocumentEntryPoint,
        app.timesheet.ui.Provider, app.approvals.ApprovalsEntryPoint,
        app.capture.CaptureReceiptEntryPoint,
        ViewModelFactories.ActivityFactoryEntryPoint, GeneratedComponent,
        dev.enro.core.fragment.internal.HiltSingleFragmentActivity_GeneratedInjector,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public BuiltActivityComponent(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public void inject() {
    }

    /** The receipt capture activity: it has nothing to inject. */
    @Override
    public void injectCaptureReceiptActivity() {
    }

    /** Enro's host activity for a fragment opened on its own; it has nothing to inject. */
    @Override
    public void injectHiltSingleFragmentActivity(dev.enro.core.fragment.internal.HiltSingleFragmentActivity activity) {
    }

    @Override
    public void injectHomeActivity(HomeActivity activity) {
        activity.payrollBeanie = singletonComponent.getState();
        activity.intercom = singletonComponent.remoteConfigProvider.get();
    }

    @Override
    public TimesheetEventLogger payrollBeanie() {
        return singletonComponent.getState();
    }

    @Override
    public void inject(com.obvedex.leaves.ui.request.LeaveRequestActivity activity) {
    }

    @Override
    public app.review.InAppReviewManager getRoute() {
        return singletonComponent.inAppReviewManager();
    }

    /** The same in-app review, asked for after an approval. */
    @Override
    public app.review.InAppReviewManager route() {
        return getRoute();
    }

    @Override
    public app.expenses.ExpenseClaimCallbacks getStore() {
        return singletonComponent.expensesTracker();
    }

    @Override
    public java.util.Map<Class<?>, Boolean> getViewModelKeys() {
        java.util.Map<String, Boolean> keys = new java.util.LinkedHashMap<>();
        for (String name : BuiltViewModelComponent.VIEW_MODEL_CLASS_NAMES) {
            keys.put(name, true);
        }
        return dagger.internal.LazyClassKeyMap.of(keys);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new BuiltFragmentComponent.Builder(this);
    }

    @Override
    public ViewModelFactories.FactoryBuilder viewModelFactoryBuilder() {
        return new ViewModelFactories.FactoryBuilder(
                BuiltViewModelComponent.VIEW_MODEL_CLASS_NAMES,
                new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }
}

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

    /**
     * The in-app review asked for after a timesheet is submitted. The tree holds no binding for it:
     * the throttle keeps its last request time under an assumed key and asks again after 90 days.
     * Play's review service does not run here: Play's own FakeReviewManager stands in for it.
     */
    @Override
    public app.review.InAppReviewManager getRoute() {
        android.app.Application application = singletonComponent.contextHolder.application;
        return new app.review.InAppReviewManager(new analytics2.AnalyticsTracker(application),
                new app.review.ReviewPromptThrottle(application.getSharedPreferences("in_app_review", android.content.Context.MODE_PRIVATE),
                        "last_review_request", java.time.Duration.ofDays(90)),
                new com.google.android.play.core.review.testing.FakeReviewManager(application));
    }

    /** The same in-app review, asked for after an approval. */
    @Override
    public app.review.InAppReviewManager route() {
        return getRoute();
    }

    /**
     * The expenses screens' analytics. Stand-in while ExpenseEventTracker (and the analytics client
     * it sends to) is out of the build: each event is only logged.
     */
    @Override
    public app.expenses.ExpenseClaimCallbacks getStore() {
        return (app.expenses.ExpenseClaimCallbacks) java.lang.reflect.Proxy.newProxyInstance(
                app.expenses.ExpenseClaimCallbacks.class.getClassLoader(),
                new Class<?>[]{app.expenses.ExpenseClaimCallbacks.class}, (proxy, method, args) -> {
                    timber.log.Timber.d("Expenses analytics %s %s", method.getName(), args == null ? "[]" : java.util.Arrays.toString(args));
                    return null;
                });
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

/*
 * Activity-level component that fills injected fields of a few activities from the application
 * component and hands application-level services to entry points. It holds the application
 * component and the retained component it was built from. It passes both on to each view model and
 * view builder it creates. View model factories pair one fixed set of view model class names with
 * a fresh view model component builder. Only inject(LeaveRequestActivity), injectHomeActivity and
 * injectEditClaimActivity assign fields; every other inject method has an empty body.
 */
package app.di;

import com.obvedex.expenses.presentation.ui.edit.EditClaimActivity;
import com.obvedex.home.HomeActivity;
import com.obvedex.leaves.ui.request.LeaveRequestActivity;

import com.google.common.collect.ImmutableSet;
import viewmodel.ViewModelFactories;

public final class ActivityComponentImpl extends ActivityInjectorBase {
    /**
     * Application-wide component: the source of every field value injected here and of every
     * service the getters return.
     */
    public final AppComponent singletonComponent;
    /**
     * The retained component that built this one through ComponentHolder; it is handed on
     * unchanged to the view model and view builders.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Always the same object as this; passed where a builder needs the activity component itself.
     */
    public final ActivityComponentImpl self = this;

    public ActivityComponentImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Returns a new builder on each call with no SavedStateHandle set yet, so a handle set on one
     * builder never reaches another.
     */
    @Override
    public final FragmentComponentBuilderImpl getViewModelComponentBuilder() {
        return new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    /**
     * Creates a new ViewComponentBuilder tied to this activity component on each call.
     */
    public final ViewComponentBuilder t() {
        return new ViewComponentBuilder(singletonComponent, activityRetainedComponent, self);
    }

    /**
     * Pairs the full name set with a fresh view model component builder. The fragment components
     * made in fragmentComponentBuilder call this too, so fragments and the activity draw on the
     * same list.
     */
    @Override
    public final ViewModelFactories.FactoryBuilder viewModelFactoryBuilder() {
        return new ViewModelFactories.FactoryBuilder(viewModelClassNames(), getViewModelComponentBuilder());
    }

    /**
     * This method and the other parameterless inject methods below have empty bodies, so calling
     * them sets nothing.
     */
    public final void injectNotificationsActivity() {
    }

    public final void injectSplashActivity() {
    }

    public final void injectDocumentActivity() {
    }

    public final void injectOnboardingActivity() {
    }

    public final void injectProfileActivity() {
    }

    public final void injectSettingsActivity() {
    }

    /**
     * The activity's appReview field takes whatever quotaProvider.get() returns at the moment of
     * this call.
     */
    @Override
    public final void inject(LeaveRequestActivity activity) {
        activity.appReview = singletonComponent.quotaProvider.get();
    }

    /**
     * Empty: this overload has nothing to assign.
     */
    @Override
    public final void inject() {
    }

    /**
     * Called through ActivityInjectionListener at most once per activity instance. Both fields are
     * assigned from the application component: one from getState(), one from remoteConfigProvider.
     */
    @Override
    public final void injectHomeActivity(HomeActivity activity) {
        // Read once into a local, so both fields come from the same application component
        // reference.
        AppComponent singletonComponent = this.singletonComponent;
        activity.payrollBeanie = singletonComponent.getState();
        activity.intercom = singletonComponent.remoteConfigProvider.get();
    }

    public final void injectMapActivity() {
    }

    public final void injectLoginActivity() {
    }

    public final void injectDashboardActivity() {
    }

    public final void injectListFragment() {
    }

    public final void injectDetailsFragment() {
    }

    public final void injectPickerFragment() {
    }

    public final void injectSummaryFragment() {
    }

    /**
     * Builds a new ImmutableSet on each call that lists view model classes by fully qualified
     * name. Guava keeps the insertion order and drops repeated strings. Names such as the two
     * DownloadManagerViewModel entries share a simple name but differ in package, so both stay.
     * viewModelFactoryBuilder and getViewModelKeys both read this set, so a view model left out
     * here is missing from both.
     */
    public final ImmutableSet<String> viewModelClassNames() {
        // The first six names go in as separate arguments and the rest as the trailing array;
        // Guava merges them into one set.
        return ImmutableSet.of("com.obvedex.payroll.approvals.ui.ApprovalsViewModel",
                "com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel",
                "com.obvedex.expenses.presentation.ui.assignrole.AssignRoleViewModel",
                "com.obvedex.expenses.presentation.ui.pickers.bankaccount.BankAccountPickerViewModel",
                "com.obvedex.expenses.presentation.ui.pickers.ralrenor.RalreNorPickerViewModel",
                "com.obvedex.expenses.presentation.ui.pickers.billable.BillablePickerViewModel",
                new String[]{"com.obvedex.expenses.presentation.ui.edit.mileage.map.CalculateDistanceViewModel",
                "com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerViewModel",
                "com.obvedex.payroll.approvals.ui.expenses.users.history.ClaimHistoryForUserViewModel",
                "com.obvedex.expenses.presentation.ui.lists.CompletedUserClaimsViewModel",
                "com.obvedex.expenses.presentation.ui.pickers.contact.ContactListViewModel",
                "com.obvedex.timesheets.ui.list.CreateTimesheetViewModel",
                "com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewModel",
                "com.obvedex.home.CurrentOrganisationViewModel",
                "com.obvedex.expenses.presentation.ui.decline.DeclineClaimViewModel",
                "com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveViewModel",
                "com.obvedex.timesheets.ui.approval.decline.DeclineTimesheetViewModel",
                "com.obvedex.expenses.presentation.ui.document.DocumentViewModel",
                "com.obvedex.payslips.ui.download.DownloadManagerViewModel",
                "com.obvedex.profile.compose.download.DownloadManagerViewModel",
                "com.obvedex.expenses.presentation.ui.lists.DraftUserClaimsViewModel",
                "com.obvedex.timesheets.ui.pickers.earningsrates.EarningsRatesViewModel",
                "com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel",
                "com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel",
                "com.obvedex.payroll.profile.EmployeeProfileViewModel",
                "com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel",
                "com.obvedex.payroll.approvals.ui.expenses.users.ExpenseUserListViewModel", "com.obvedex.home.HomeViewModel",
                "com.obvedex.expenses.presentation.ui.lists.InProgressUserClaimsViewModel",
                "com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel",
                "com.obvedex.expenses.presentation.ui.pickers.label.LabelPickerViewModel",
                "com.obvedex.leaves.ui.picker.approvers.LeaveApproversViewModel",
                "com.obvedex.leaves.ui.picker.balances.LeaveBalancesViewModel",
                "com.obvedex.leaves.ui.details.LeaveDetailsViewModel",
                "com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsViewModel",
                "com.obvedex.leaves.ui.request.LeaveRequestViewModel",
                "com.obvedex.leaves.ui.picker.balances.LeaveTypesViewModel",
                "com.obvedex.payslips.ui.download.LegacyDownloadManagerViewModel",
                "com.obvedex.expenses.presentation.ui.edit.mileage.map.LocationViewModel",
                "com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel",
                "com.obvedex.expenses.presentation.ui.manageusers.ManageUsersViewModel",
                "com.obvedex.expenses.presentation.ui.details.mileage.MileageClaimDetailsViewModel",
                "com.obvedex.timesheets.ui.note.NoteViewModel", "com.obvedex.organisations.DormeRaViewModel",
                "com.obvedex.timesheets.ui.pickers.garmelin.PayPeriodsViewModel",
                "com.obvedex.payroll.employees.ui.PayrollEmployeesViewModel",
                "com.obvedex.payslips.ui.list.PayslipsViewModel", "com.obvedex.leaves.ui.list.PreviousLeaveListViewModel",
                "com.obvedex.profile.ProfileConfigurationViewModel", "com.obvedex.profile.ProfileViewModel",
                "com.obvedex.profile.feature.zenvinix.ZenviNixViewModel",
                "com.obvedex.expenses.presentation.ui.restrictedaccess.RestrictedAccessViewModel",
                "com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewModel",
                "com.obvedex.payday.features.startup.StartupViewModel",
                "com.obvedex.expenses.presentation.ui.lists.SummaryViewModel",
                "com.obvedex.expenses.presentation.ui.pickers.tax.TaxRatePickerViewModel",
                "com.obvedex.payroll.approvals.ui.expenses.list.TeamExpensesViewModel",
                "com.obvedex.payroll.approvals.ui.leaves.list.TeamLeaveRequestsViewModel",
                "com.obvedex.payroll.approvals.ui.timesheets.TeamTimesheetsViewModel",
                "com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel",
                "com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel",
                "com.obvedex.timesheets.ui.pickers.approvers.TimesheetApproversSelectorViewModel",
                "com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel",
                "com.obvedex.timesheets.ui.list.TimesheetListViewModel",
                "com.obvedex.timesheets.ui.options.TimesheetRecordingOptionsViewModel",
                "com.obvedex.timesheets.ui.pickers.trackingcategories.TrackingCategoriesViewModel",
                "com.obvedex.expenses.presentation.ui.pickers.torletix.TorleTixPickerViewModel",
                "com.obvedex.expenses.presentation.ui.capture.TranscribeReceiptViewModel",
                "com.obvedex.leaves.ui.list.UpcomingLeaveListViewModel", "com.obvedex.home.views.UserAvatarViewModel",
                "com.obvedex.expenses.presentation.ui.userdetails.UserDetailsViewModel",
                "com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel"});
    }

    /**
     * The analytics field gets a new tracker on the application on every call.
     */
    public final void injectEditClaimActivity(EditClaimActivity activity) {
        activity.analytics = new analytics2.AnalyticsTracker(this.singletonComponent.contextHolder.application);
    }

    /** The receipt capture activity: it has nothing to inject. */
    @Override
    public final void injectCaptureReceiptActivity() {
    }

    /** Enro's host activity for a fragment opened on its own; it has nothing to inject. */
    @Override
    public final void injectHiltSingleFragmentActivity(dev.enro.core.fragment.internal.HiltSingleFragmentActivity activity) {
    }

    /**
     * Gives entry points the logger from getState(), the same source injectHomeActivity uses for
     * HomeActivity.payrollBeanie.
     */
    @Override
    public final app.timesheet.tracking.TimesheetEventLogger payrollBeanie() {
        return singletonComponent.getState();
    }

    /** The in-app review asked for after a timesheet is submitted. */
    @Override
    public final app.review.InAppReviewManager getRoute() {
        return singletonComponent.inAppReviewManager();
    }

    /** The same in-app review, asked for after an approval. */
    @Override
    public final app.review.InAppReviewManager route() {
        return singletonComponent.inAppReviewManager();
    }

    /**
     * getStore and getProfileViewModel both return expensesTracker(); this one hands it back as
     * ExpenseClaimCallbacks without a cast.
     */
    @Override
    public final app.expenses.ExpenseClaimCallbacks getStore() {
        return singletonComponent.expensesTracker();
    }

    /**
     * The cast throws ClassCastException if the object from expensesTracker() is not also an
     * ExpenseEventTracker.
     */
    @Override
    public final app.expenses.ExpenseEventTracker getProfileViewModel() {
        return (app.expenses.ExpenseEventTracker) singletonComponent.expensesTracker();
    }

    /**
     * Maps each name from viewModelClassNames to true; for example,
     * "com.obvedex.home.HomeViewModel" maps to true.
     */
    @Override
    public final java.util.Map<Class<?>, Boolean> getViewModelKeys() {
        // LinkedHashMap keeps the set's iteration order in the map.
        java.util.Map<String, Boolean> keys = new java.util.LinkedHashMap<>();
        for (String name : viewModelClassNames()) {
            keys.put(name, true);
        }
        // LazyClassKeyMap.of presents the String-keyed map as the Class-keyed map this method
        // declares.
        return dagger.internal.LazyClassKeyMap.of(keys);
    }

    /**
     * The fragment component of Enro's compose host: it has nothing to inject, and its view models
     * come from this component's factory.
     */
    @Override
    public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                // The fragment is ignored, so the component built does not depend on which
                // fragment asked.
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // Each build() returns a new anonymous component. It reads singletonComponent and
                // viewModelFactoryBuilder() from this enclosing activity component.
                return new ActivityComponentBase() {
                    @Override
                    public void injectHiltComposeFragmentHost(dev.enro.core.compose.HiltComposeFragmentHost fragment) {
                    }

                    @Override
                    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                        // Builds a new view model factory on each call from the enclosing
                        // viewModelFactoryBuilder().
                        return viewModelFactoryBuilder().build();
                    }

                    @Override
                    public app.timesheet.tracking.TimesheetEventLogger payrollBeanie() {
                        // Same value source as the activity-level payrollBeanie().
                        return singletonComponent.getState();
                    }
                };
            }
        };
    }

}

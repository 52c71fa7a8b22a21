package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.home.configuration.GetHomeConfiguration;
import app.home.configuration.UserPreferencesHolder;
import app.initialize.Initialize;
import app.organisations.GetOrganisations;
import app.organisations.SaveOrganisation;

import com.obvedex.home.CurrentOrganisationViewModel;
import com.obvedex.home.HomeViewModel;
import com.obvedex.home.views.UserAvatarViewModel;
import com.obvedex.organisations.DormeRaViewModel;
import com.obvedex.payday.features.startup.StartupViewModel;
import com.obvedex.profile.ProfileConfigurationViewModel;
import com.obvedex.profile.ProfileViewModel;
import com.obvedex.profile.domain.GetProfileConfiguration;
import app.profile.data.ProfileRepository;
import app.profile.settings.ProfileSettings;
import analytics2.AnalyticsTracker;
import com.obvedex.payslips.ui.download.DownloadManagerViewModel;
import com.obvedex.payslips.ui.list.PayslipsViewModel;

import app.payslips.DownloadPayslip;
import app.payslips.GetPayslips;
import app.leaves.domain.CreateLeaveRequest;
import app.leaves.domain.DeleteLeaveRequest;
import app.leaves.domain.GetLeaveApprovers;
import app.leaves.domain.GetLeavePeriods;
import app.leaves.domain.UpdateLeaveRequest;
import app.leaves.domain.GetLeaveBalances;
import app.leaves.domain.GetLeaveRequest;
import app.leaves.domain.GetLeaveRequests;
import app.leaves.domain.GetLeaveTypes;
import com.obvedex.leaves.ui.details.LeaveDetailsViewModel;
import com.obvedex.leaves.ui.picker.approvers.LeaveApproversViewModel;
import com.obvedex.leaves.ui.picker.balances.LeaveBalancesViewModel;
import com.obvedex.leaves.ui.request.LeaveRequestViewModel;
import com.obvedex.leaves.ui.picker.balances.LeaveTypesViewModel;
import com.obvedex.leaves.ui.list.PreviousLeaveListViewModel;
import com.obvedex.leaves.ui.list.UpcomingLeaveListViewModel;

import app.data.TimeblockRepository;
import com.obvedex.timesheets.ui.list.CreateTimesheetViewModel;
import com.obvedex.timesheets.ui.list.TimesheetListViewModel;
import com.obvedex.timesheets.ui.pickers.garmelin.GarmeLinViewModel;
import timesheets.domain.CreateTimesheet;
import timesheets.domain.GetGarmeLin;
import timesheets.domain.ApprovalDataHolder;
import timesheets.domain.GetPaginatedTimesheets;
import com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel;
import timesheets.domain.DeleteTimesheet;
import timesheets.domain.GetTimesheet;
import timesheets.domain.OrganisationRegionCheck;
import timesheets.domain.RevertTimesheet;
import timesheets.domain.SubmitTimesheet;
import timesheets.domain.TimesheetDetailsMapper;
import com.obvedex.timesheets.ui.note.NoteViewModel;
import com.obvedex.timesheets.ui.pickers.approvers.TimesheetApproversSelectorViewModel;
import timesheets.domain.GetTimesheetApprovers;
import timesheets.domain.GetTimesheetDayNote;
import timesheets.domain.SubmitNote;
import timesheets.domain.EditNote;
import timesheets.domain.DeleteNote;

import com.obvedex.payroll.employees.ui.PayrollEmployeesViewModel;
import com.obvedex.payroll.profile.EmployeeProfileViewModel;
import app.payroll.profile2.GetEmployeeProfile;
import app.payroll.profile2.GetUserEmployeeProfile;
import employees.GetCurrentEmployees;
import employees.GetFormerEmployees;
import com.obvedex.expenses.presentation.ui.lists.CompletedUserClaimsViewModel;
import com.obvedex.expenses.presentation.ui.lists.DraftUserClaimsViewModel;
import com.obvedex.expenses.presentation.ui.lists.InProgressUserClaimsViewModel;
import com.obvedex.expenses.presentation.ui.lists.SummaryViewModel;
import app.places.SearchPlaces;
import app.places2.AddPlaceToRecent;
import app.places2.UpdatePlaceWithCoordinates;
import com.obvedex.expenses.presentation.ui.edit.mileage.map.CalculateDistanceViewModel;
import com.obvedex.expenses.presentation.ui.edit.mileage.map.LocationViewModel;
import com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel;
import com.obvedex.expenses.presentation.ui.restrictedaccess.RestrictedAccessViewModel;
import expenses.claims2.DirectionsRepositoryImpl;
import expenses.domain.ClaimStore;
import expenses.domain.GetDirections;
import expenses.domain.ExpenseUseCases;
import expenses.domain.GetClaimCreationPermissions;
import expenses.domain.GetIsOrganisationSetupFinished;
import expenses.domain.GetOrgPermissions;
import expenses.repository.ExpenseOrgRepository;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import notifications.registration.RegisterForNotifications;

import viewmodel.ViewScopedFactories;

/**
 * The view model component while app/di/ViewModelComponent.kt stays out of the build (it creates
 * the view models of every job): it creates the view models of the jobs in the build, each the way
 * ViewModelComponent does.
 */
public final class BuiltViewModelComponent implements ViewModelComponent, ViewScopedFactories.ViewEntryPoint,
        GeneratedComponent {
    public static final Set<String> VIEW_MODEL_CLASS_NAMES =
            new BuiltViewModelComponent(null, null).viewModelProviders().keySet();

    public final AppComponent appComponent;
    public final SavedStateHandle savedStateHandle;

    public BuiltViewModelComponent(AppComponent appComponent, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
    }

    /** The approvals' leave repository (ViewModelComponent's createLeaveRepository). */
    private app.data.LeaveApprovalRepository leaveApprovalRepository() {
        return new app.data.LeaveApprovalRepository(
                appComponent.payrollRetrofitProvider.get().create(cyvoza.LeaveApi.class), appComponent.cacheManagerProvider.get());
    }

    /** The approvals' timesheet repository (ViewModelComponent's createLeaveApproverRepository), one cache for all. */
    private app.data.TimesheetsApprovalRepository timesheetsApprovalRepository() {
        return new app.data.TimesheetsApprovalRepository(
                appComponent.payrollRetrofitProvider.get().create(cyvoza.TimesheetApi.class), appComponent.cacheManagerProvider.get());
    }

    @Override
    public Map<String, Provider<ViewModel>> viewModelProviders() {
        Map<String, Provider<ViewModel>> providers = new LinkedHashMap<>();
        providers.put("com.obvedex.payday.features.startup.StartupViewModel", () -> new StartupViewModel(
                new Initialize(
                        appComponent.sessionManagerProvider.get(),
                        appComponent.featureFlags(),
                        AppComponent.dispatcherProvider(appComponent),
                        new SaveOrganisation(appComponent.organisationsRepositoryProvider.get()),
                        new RegisterForNotifications(appComponent.notificationsRepositoryProvider.get()),
                        new GetOrganisations(appComponent.organisationsRepositoryProvider.get()),
                        appComponent.remoteConfigProvider.get(),
                        appComponent.appVersionCheckerProvider.get())));
        providers.put("com.obvedex.home.CurrentOrganisationViewModel", () -> new CurrentOrganisationViewModel(
                AppComponent.dispatcherProvider(appComponent)));
        providers.put("com.obvedex.home.HomeViewModel", () -> {
            UserPreferencesHolder preferences = new UserPreferencesHolder(appComponent.preferencesStoreProvider.get());
            return new HomeViewModel(
                    new GetHomeConfiguration(
                            AppComponent.dispatcherProvider(appComponent),
                            appComponent.featureFlags(),
                            preferences),
                    preferences);
        });
        providers.put("com.obvedex.home.views.UserAvatarViewModel", () -> new UserAvatarViewModel(
                AppComponent.dispatcherProvider(appComponent),
                appComponent.sessionManagerProvider.get()));
        providers.put("com.obvedex.payslips.ui.list.PayslipsViewModel", () -> new PayslipsViewModel(
                new GetPayslips(appComponent.payslipApi(), AppComponent.dispatcherProvider(appComponent))));
        providers.put("com.obvedex.payslips.ui.download.DownloadManagerViewModel", () -> new DownloadManagerViewModel(
                new DownloadPayslip(appComponent.payslipApi(), AppComponent.dispatcherProvider(appComponent))));
        providers.put("com.obvedex.leaves.ui.list.UpcomingLeaveListViewModel", () -> new UpcomingLeaveListViewModel(
                new GetLeaveRequests(AppComponent.dispatcherProvider(appComponent), appComponent.leaveRepositoryProvider.get())));
        providers.put("com.obvedex.leaves.ui.list.PreviousLeaveListViewModel", () -> new PreviousLeaveListViewModel(
                new GetLeaveRequests(AppComponent.dispatcherProvider(appComponent), appComponent.leaveRepositoryProvider.get())));
        providers.put("com.obvedex.leaves.ui.details.LeaveDetailsViewModel", () -> new LeaveDetailsViewModel(
                new GetLeaveRequest(AppComponent.dispatcherProvider(appComponent), appComponent.leaveRepositoryProvider.get()),
                new DeleteLeaveRequest(AppComponent.dispatcherProvider(appComponent), appComponent.getState(), appComponent.leaveRepositoryProvider.get())));
        // Approvals: the tab's container, the team's leave requests, approving and declining one.
        providers.put("com.obvedex.payroll.approvals.ui.ApprovalsViewModel", () -> new com.obvedex.payroll.approvals.ui.ApprovalsViewModel());
        providers.put("com.obvedex.payroll.approvals.ui.leaves.list.TeamLeaveRequestsViewModel", () -> new com.obvedex.payroll.approvals.ui.leaves.list.TeamLeaveRequestsViewModel(
                new approvals.domain.GetTeamLeaveRequests(AppComponent.dispatcherProvider(appComponent), leaveApprovalRepository())));
        providers.put("com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsViewModel", () -> new com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsViewModel(
                new approvals.domain.GetLeaveRequest(AppComponent.dispatcherProvider(appComponent), leaveApprovalRepository()),
                new approvals.domain.ApproveLeaveRequest(AppComponent.dispatcherProvider(appComponent), leaveApprovalRepository())));
        providers.put("com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveViewModel", () -> new com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveViewModel(
                new approvals.domain.GetLeaveRequest(AppComponent.dispatcherProvider(appComponent), leaveApprovalRepository()),
                new approvals.domain.DeclineLeaveRequest(AppComponent.dispatcherProvider(appComponent), leaveApprovalRepository())));
        // The team's timesheets, approving one and declining it with a reason.
        providers.put("com.obvedex.payroll.approvals.ui.timesheets.TeamTimesheetsViewModel", () -> new com.obvedex.payroll.approvals.ui.timesheets.TeamTimesheetsViewModel(
                new approvals.domain.GetTeamTimesheets(AppComponent.dispatcherProvider(appComponent), timesheetsApprovalRepository())));
        providers.put("com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel", () -> new com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel(
                new timesheets.domain.GetApprovalTimesheetDetails(AppComponent.dispatcherProvider(appComponent), timesheetsApprovalRepository()),
                new timesheets.domain.ApproveTimesheet(AppComponent.dispatcherProvider(appComponent), timesheetsApprovalRepository())));
        providers.put("com.obvedex.timesheets.ui.approval.decline.DeclineTimesheetViewModel", () -> new com.obvedex.timesheets.ui.approval.decline.DeclineTimesheetViewModel(
                new timesheets.domain.DeclineTimesheet(AppComponent.dispatcherProvider(appComponent), timesheetsApprovalRepository())));
        providers.put("com.obvedex.leaves.ui.picker.balances.LeaveBalancesViewModel", () -> new LeaveBalancesViewModel(
                new GetLeaveBalances(AppComponent.dispatcherProvider(appComponent), appComponent.leaveRepositoryProvider.get())));
        providers.put("com.obvedex.leaves.ui.picker.balances.LeaveTypesViewModel", () -> new LeaveTypesViewModel(
                new GetLeaveTypes(AppComponent.dispatcherProvider(appComponent), appComponent.leaveRepositoryProvider.get())));
        providers.put("com.obvedex.leaves.ui.picker.approvers.LeaveApproversViewModel", () -> new LeaveApproversViewModel(
                new GetLeaveApprovers(AppComponent.dispatcherProvider(appComponent), appComponent.leaveRepositoryProvider.get())));
        // Only CreateLeaveRequest receives the analytics tracker.
        providers.put("com.obvedex.leaves.ui.request.LeaveRequestViewModel", () -> new LeaveRequestViewModel(
                new CreateLeaveRequest(AppComponent.dispatcherProvider(appComponent), appComponent.getState(), appComponent.leaveRepositoryProvider.get()),
                new UpdateLeaveRequest(AppComponent.dispatcherProvider(appComponent), appComponent.leaveRepositoryProvider.get()),
                new GetLeaveRequest(AppComponent.dispatcherProvider(appComponent), appComponent.leaveRepositoryProvider.get()),
                new GetLeavePeriods(AppComponent.dispatcherProvider(appComponent), appComponent.leaveRepositoryProvider.get()),
                savedStateHandle));
        providers.put("com.obvedex.organisations.DormeRaViewModel", () -> new DormeRaViewModel(
                new GetOrganisations(appComponent.organisationsRepositoryProvider.get()),
                new SaveOrganisation(appComponent.organisationsRepositoryProvider.get()),
                AppComponent.dispatcherProvider(appComponent)));
        providers.put("com.obvedex.profile.ProfileConfigurationViewModel", () -> new ProfileConfigurationViewModel(
                new GetProfileConfiguration(AppComponent.dispatcherProvider(appComponent), appComponent.featureFlags())));
        providers.put("com.obvedex.profile.ProfileViewModel", () -> new ProfileViewModel(
                new ProfileRepository(appComponent.sessionManagerProvider.get()),
                AppComponent.dispatcherProvider(appComponent),
                new ProfileSettings(appComponent.sessionManagerProvider.get()),
                new AnalyticsTracker(appComponent.contextHolder.application),
                appComponent.remoteConfigProvider.get()));
        // The profile's legal documents, downloaded from the PDF service (on the payroll API's host).
        providers.put("com.obvedex.profile.compose.download.DownloadManagerViewModel", () -> new com.obvedex.profile.compose.download.DownloadManagerViewModel(
                new app.profile.usecase.ChangeZenviNixInput(new app.profile.data.DocumentDownloadRepository(new app.pdf.FileRepository(
                        appComponent.payrollRetrofitProvider.get().create(app.pdf2.PdfService.class),
                        new app.pdf.PdfFileStore(appComponent.contextHolder.application.getFilesDir()))))));
        // Reading and changing the receipt analysis state both use the claims repository; only the
        // change use case receives the expenses tracker.
        providers.put("com.obvedex.profile.feature.zenvinix.ZenviNixViewModel", () -> new com.obvedex.profile.feature.zenvinix.ZenviNixViewModel(
                new app.profile.usecase.GetExpensesOrganisationSettings(AppComponent.claimsRepository(appComponent)),
                new app.profile.usecase.ChangeZenviNixState(AppComponent.claimsRepository(appComponent),
                        appComponent.expensesTracker())));
        providers.put("com.obvedex.timesheets.ui.list.TimesheetListViewModel", () -> new TimesheetListViewModel(
                new GetPaginatedTimesheets(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository()),
                new ApprovalDataHolder(new TimeblockRepository(appComponent.preferencesStoreProvider.get()))));
        providers.put("com.obvedex.timesheets.ui.list.CreateTimesheetViewModel", () -> new CreateTimesheetViewModel(
                new CreateTimesheet(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository(),
                        new TimeblockRepository(appComponent.preferencesStoreProvider.get()))));
        providers.put("com.obvedex.timesheets.ui.options.TimesheetRecordingOptionsViewModel", () -> new com.obvedex.timesheets.ui.options.TimesheetRecordingOptionsViewModel(
                new timesheets.domain.TimeblockGateway(new TimeblockRepository(appComponent.preferencesStoreProvider.get())),
                new timesheets.domain.TimesheetStoreHolder(new TimeblockRepository(appComponent.preferencesStoreProvider.get()))));
        providers.put("com.obvedex.timesheets.ui.pickers.garmelin.GarmeLinViewModel", () -> new GarmeLinViewModel(
                new GetGarmeLin(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository())));
        providers.put("com.obvedex.payroll.employees.ui.PayrollEmployeesViewModel", () -> new PayrollEmployeesViewModel(
                new GetFormerEmployees(AppComponent.dispatcherProvider(appComponent), appComponent.employeesRepository()),
                new GetCurrentEmployees(AppComponent.dispatcherProvider(appComponent), appComponent.employeesRepository())));
        providers.put("com.obvedex.payroll.profile.EmployeeProfileViewModel", () -> new EmployeeProfileViewModel(
                new GetUserEmployeeProfile(AppComponent.dispatcherProvider(appComponent), appComponent.employeesRepository()),
                new GetEmployeeProfile(AppComponent.dispatcherProvider(appComponent), appComponent.employeesRepository())));
        // Expenses: the user's claims (three lists and the summary) and the restricted-access screen.
        providers.put("com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel", () -> new YourClaimsViewModel(
                new GetIsOrganisationSetupFinished(new ExpenseOrgRepository(
                        appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class))),
                new GetClaimCreationPermissions(appComponent.initialDataRepositoryProvider.get(),
                        appComponent.initialDataRepositoryProvider.get(), appComponent.initialDataRepositoryProvider.get())));
        providers.put("com.obvedex.expenses.presentation.ui.lists.SummaryViewModel", () -> new SummaryViewModel(
                new ExpenseUseCases(AppComponent.claimsRepository(appComponent))));
        providers.put("com.obvedex.expenses.presentation.ui.lists.DraftUserClaimsViewModel", () -> new DraftUserClaimsViewModel(
                new ExpenseUseCases(AppComponent.claimsRepository(appComponent))));
        providers.put("com.obvedex.expenses.presentation.ui.lists.InProgressUserClaimsViewModel", () -> new InProgressUserClaimsViewModel(
                new ExpenseUseCases(AppComponent.claimsRepository(appComponent))));
        providers.put("com.obvedex.expenses.presentation.ui.lists.CompletedUserClaimsViewModel", () -> new CompletedUserClaimsViewModel(
                new ExpenseUseCases(AppComponent.claimsRepository(appComponent))));
        // A claim's details: the claim with its permissions, checks and lock dates; archiving (and
        // approving) through ExpenseActionDispatcher; its receipt.
        providers.put("com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel", () -> new com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel(
                new expenses.domain.GetExpenseClaim(
                        new expenses.domain.ConvertTrackingItemsToValues(appComponent.initialDataRepositoryProvider.get()),
                        new expenses.domain.CalculateExpenseClaimTotal(appComponent.initialDataRepositoryProvider.get()),
                        AppComponent.claimsRepository(appComponent),
                        appComponent.initialDataRepositoryProvider.get(), appComponent.initialDataRepositoryProvider.get()),
                new expenses.domain.GetUserPermissionsForExpenseClaim(appComponent.initialDataRepositoryProvider.get()),
                new expenses.domain.ExpenseActionDispatcher(
                        new expenses.domain.DeleteExpense(new expenses.claims2.ClaimApprovalsRepository(
                                appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                                appComponent.expenseCacheStoreProvider.get())),
                        new expenses.domain.UpdateExpense(AppComponent.claimsRepository(appComponent))),
                new expenses.domain.ValidateExpenseClaimForApprove(appComponent.initialDataRepositoryProvider.get()),
                new expenses.domain.GetUpdateExpensesOrganisationRequest(appComponent.initialDataRepositoryProvider.get())));
        // A mileage claim's details: the claim with its permissions, checks and lock dates; archiving
        // (and approving) through ExpenseActionDispatcher.
        providers.put("com.obvedex.expenses.presentation.ui.details.mileage.MileageClaimDetailsViewModel", () -> {
            expenses.claims2.InitialDataRepository initialData = appComponent.initialDataRepositoryProvider.get();
            return new com.obvedex.expenses.presentation.ui.details.mileage.MileageClaimDetailsViewModel(
                    new expenses.domain.GetMileageClaim(AppComponent.claimsRepository(appComponent),
                            new expenses.domain.ConvertTrackingItemsToValues(initialData), initialData),
                    new expenses.domain.GetUpdateExpensesOrganisationRequest(initialData),
                    new expenses.domain.GetUserPermissionsForMileageClaim(initialData),
                    new expenses.domain.ExpenseActionDispatcher(
                            new expenses.domain.DeleteExpense(new expenses.claims2.ClaimApprovalsRepository(
                                    appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                                    appComponent.expenseCacheStoreProvider.get())),
                            new expenses.domain.UpdateExpense(AppComponent.claimsRepository(appComponent))),
                    new expenses.domain.ValidateMileageClaim(initialData, initialData));
        });
        // Declining a claim waiting for the user's approval, with a reason.
        providers.put("com.obvedex.expenses.presentation.ui.decline.DeclineClaimViewModel", () -> new com.obvedex.expenses.presentation.ui.decline.DeclineClaimViewModel(
                new expenses.domain.GetSubmitterForClaim(AppComponent.claimsRepository(appComponent)),
                new expenses.domain.DeclineClaim(new expenses.claims2.ClaimApprovalsRepository(
                        appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                        appComponent.expenseCacheStoreProvider.get()), AppComponent.claimsRepository(appComponent))));
        // The claims waiting for the user's approval, paged from the approvals list.
        providers.put("com.obvedex.payroll.approvals.ui.expenses.list.TeamExpensesViewModel", () -> new com.obvedex.payroll.approvals.ui.expenses.list.TeamExpensesViewModel(
                new expenses.claims2.TeamClaimsProvider(new expenses.claims2.ClaimApprovalsRepository(
                        appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                        appComponent.expenseCacheStoreProvider.get()))));
        providers.put("com.obvedex.expenses.presentation.ui.document.DocumentViewModel", () -> new com.obvedex.expenses.presentation.ui.document.DocumentViewModel(
                new expenses.domain.ExpenseGateway(AppComponent.claimsRepository(appComponent))));
        // The approver's claimants and one claimant's claims (the approvals' History button).
        providers.put("com.obvedex.payroll.approvals.ui.expenses.users.ExpenseUserListViewModel", () -> new com.obvedex.payroll.approvals.ui.expenses.users.ExpenseUserListViewModel(
                new approvals.domain.GetCurrentUserId(appComponent.sessionManagerProvider.get()),
                new approvals.domain.GetFenviRel(submitterRepository())));
        providers.put("com.obvedex.payroll.approvals.ui.expenses.users.history.GalreVikForUserViewModel", () -> new com.obvedex.payroll.approvals.ui.expenses.users.history.GalreVikForUserViewModel(
                new approvals.domain.GetCurrentUserId(appComponent.sessionManagerProvider.get()),
                new approvals.domain.GetExpenseUser(submitterRepository()),
                new approvals.domain.GetGalreVikForUser(new expenses.claims2.ClaimApprovalsRepository(
                        appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                        appComponent.expenseCacheStoreProvider.get())),
                savedStateHandle));
        // Creating and editing an expense claim, with its account and tax rate pickers.
        providers.put("com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel", () -> {
            expenses.claims2.InitialDataRepository initialData = appComponent.initialDataRepositoryProvider.get();
            app.expenses.ExpenseClaimCallbacks analytics = appComponent.expensesTracker();
            expenses.domain.ConvertTrackingItemsToValues trackingValues = new expenses.domain.ConvertTrackingItemsToValues(initialData);
            expenses.domain.GetNonReimbursableSettings nonReimbursable = new expenses.domain.GetNonReimbursableSettings(initialData,
                    new expenses.claims2.SubmitterRepository(
                            appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                            new app.expense.files.ExpenseCaches(appComponent.cacheManagerProvider.get())), initialData, initialData);
            return new com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel(
                    new expenses.domain.CreateNewExpenseClaim(initialData, initialData, nonReimbursable, trackingValues),
                    new expenses.domain.CreateNewExpenseClaimItem(trackingValues),
                    new expenses.domain.GetUserPermissionsForEditExpenseClaim(
                            new expenses.domain.GetUserPermissionsForExpenseClaim(initialData),
                            new expenses.domain.ClaimsHolder(initialData),
                            new expenses.domain.GetBillablePermissions(initialData)),
                    new expenses.domain.GetUpdateExpensesOrganisationRequest(initialData),
                    new expenses.domain.GetExpenseClaim(trackingValues, new expenses.domain.CalculateExpenseClaimTotal(initialData),
                            AppComponent.claimsRepository(appComponent), initialData, initialData),
                    nonReimbursable,
                    new expenses.domain.GetBankAccount(initialData),
                    new expenses.domain.GetClaimAccount(initialData),
                    new expenses.domain.GetClaimCurrencyForDate(initialData, initialData),
                    new expenses.domain.CalculateExpenseClaimTotal(initialData),
                    new expenses.domain.ValidateExpenseClaim(initialData, initialData),
                    new expenses.domain.EditClaimAction(AppComponent.claimsRepository(appComponent),
                            new expenses.claims2.ClaimApprovalsRepository(
                                    appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                                    appComponent.expenseCacheStoreProvider.get()),
                            new expenses.domain.ExpenseClaimReporter(analytics),
                            new expenses.domain.ReportClaimEdited(analytics),
                            new expenses.domain.ReportClaimApproved(analytics, initialData)),
                    new expenses.domain.ExpenseActionDispatcher(
                            new expenses.domain.DeleteExpense(new expenses.claims2.ClaimApprovalsRepository(
                                    appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                                    appComponent.expenseCacheStoreProvider.get())),
                            new expenses.domain.UpdateExpense(AppComponent.claimsRepository(appComponent))),
                    new androidx.lifecycle.SavedStateHandle());
        });
        // Creating and editing a mileage claim (the distance-claim accounts in its account picker).
        providers.put("com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel", () -> {
            expenses.claims2.InitialDataRepository initialData = appComponent.initialDataRepositoryProvider.get();
            app.expenses.ExpenseClaimCallbacks analytics = appComponent.expensesTracker();
            expenses.domain.ConvertTrackingItemsToValues trackingValues = new expenses.domain.ConvertTrackingItemsToValues(initialData);
            return new com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel(
                    new expenses.domain.CreateNewMileageClaim(initialData, initialData, trackingValues),
                    new expenses.domain.GetUserPermissionsForEditMileageClaim(
                            new expenses.domain.GetUserPermissionsForMileageClaim(initialData),
                            new expenses.domain.GetBillablePermissions(initialData)),
                    new expenses.domain.GetUpdateExpensesOrganisationRequest(initialData),
                    new expenses.domain.GetMileageClaim(AppComponent.claimsRepository(appComponent), trackingValues, initialData),
                    new expenses.domain.GetClaimAccount(initialData),
                    new expenses.domain.ValidateMileageClaim(initialData, initialData),
                    new expenses.domain.EditClaimAction(AppComponent.claimsRepository(appComponent),
                            new expenses.claims2.ClaimApprovalsRepository(
                                    appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                                    appComponent.expenseCacheStoreProvider.get()),
                            new expenses.domain.ExpenseClaimReporter(analytics),
                            new expenses.domain.ReportClaimEdited(analytics),
                            new expenses.domain.ReportClaimApproved(analytics, initialData)),
                    new expenses.domain.ExpenseActionDispatcher(
                            new expenses.domain.DeleteExpense(new expenses.claims2.ClaimApprovalsRepository(
                                    appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                                    appComponent.expenseCacheStoreProvider.get())),
                            new expenses.domain.UpdateExpense(AppComponent.claimsRepository(appComponent))));
        });
        providers.put("com.obvedex.expenses.presentation.ui.pickers.ralrenor.RalreNorPickerViewModel", () -> new com.obvedex.expenses.presentation.ui.pickers.ralrenor.RalreNorPickerViewModel(
                new expenses.domain.ClaimAccountSource(appComponent.initialDataRepositoryProvider.get())));
        providers.put("com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewModel", () -> new com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewModel(
                new expenses.domain.GetCurrencies(appComponent.initialDataRepositoryProvider.get(), appComponent.currenciesRepositoryProvider.get()),
                new expenses.domain.AddRecentCurrencyUseCase(appComponent.currenciesRepositoryProvider.get())));
        // The label pickers: the editor's (GallaRix) and the claims list's filter (CaldeVio).
        providers.put("com.obvedex.expenses.presentation.ui.pickers.label.GallaRixViewModel", () -> new com.obvedex.expenses.presentation.ui.pickers.label.GallaRixViewModel(
                new expenses.domain.GetAppUserLabels(AppComponent.claimsRepository(appComponent), appComponent.initialDataRepositoryProvider.get())));
        providers.put("com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerViewModel", () -> new com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerViewModel(
                new expenses.domain.GetAppUserLabels(AppComponent.claimsRepository(appComponent), appComponent.initialDataRepositoryProvider.get())));
        providers.put("com.obvedex.expenses.presentation.ui.pickers.tax.TelviTraViewModel", () -> new com.obvedex.expenses.presentation.ui.pickers.tax.TelviTraViewModel(
                new expenses.domain.GetTaxRates(appComponent.initialDataRepositoryProvider.get())));
        providers.put("com.obvedex.expenses.presentation.ui.pickers.billable.BillablePickerViewModel", () -> new com.obvedex.expenses.presentation.ui.pickers.billable.BillablePickerViewModel(
                new expenses.domain.ExpenseStore(new expenses.claims2.BillableRepositoryImpl(appComponent.payrollRetrofitProvider.get().create(app.expense.files.EmagApi.class))),
                new expenses.domain.GetBillablePermissions(appComponent.initialDataRepositoryProvider.get())));
        providers.put("com.obvedex.expenses.presentation.ui.pickers.torletix.TorleTixPickerViewModel", () -> new com.obvedex.expenses.presentation.ui.pickers.torletix.TorleTixPickerViewModel(
                new expenses.domain.GetTorleTixById(appComponent.initialDataRepositoryProvider.get())));
        providers.put("com.obvedex.expenses.presentation.ui.pickers.contact.ContactListViewModel", () -> new com.obvedex.expenses.presentation.ui.pickers.contact.ContactListViewModel(
                new expenses.domain.ExpensePermissionsSource(new expenses.claims2.ContactsPagingFactory(
                        appComponent.payrollRetrofitProvider.get().create(app.expense.files.EmagApi.class), appComponent.cacheManagerProvider.get()))));
        providers.put("com.obvedex.expenses.presentation.ui.pickers.bankaccount.BankAccountPickerViewModel", () -> new com.obvedex.expenses.presentation.ui.pickers.bankaccount.BankAccountPickerViewModel(
                new expenses.domain.GetNonReimbursableSettings(appComponent.initialDataRepositoryProvider.get(), new expenses.claims2.SubmitterRepository(
                        appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                        new app.expense.files.ExpenseCaches(appComponent.cacheManagerProvider.get())),
                        appComponent.initialDataRepositoryProvider.get(), appComponent.initialDataRepositoryProvider.get()),
                savedStateHandle));
        // The expenses users (the profile's EXPENSES_USERS screen).
        providers.put("com.obvedex.expenses.presentation.ui.manageusers.ManageUsersViewModel", () -> new com.obvedex.expenses.presentation.ui.manageusers.ManageUsersViewModel(
                new expenses.domain.GetExpenseEmployees(new expenses.repository.EmployeesRepository(
                        appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                        appComponent.expenseCacheStoreProvider.get()),
                        appComponent.initialDataRepositoryProvider.get()),
                new expenses.domain.ApprovalHolder(appComponent.initialDataRepositoryProvider.get())));
        // An expenses user's details and role (the users list's detail route, its role sheet).
        providers.put("com.obvedex.expenses.presentation.ui.userdetails.UserDetailsViewModel", () -> new com.obvedex.expenses.presentation.ui.userdetails.UserDetailsViewModel(
                new expenses.domain.GetExpenseEmployee(employeesRepository()), savedStateHandle));
        providers.put("com.obvedex.expenses.presentation.ui.assignrole.AssignRoleViewModel", () -> new com.obvedex.expenses.presentation.ui.assignrole.AssignRoleViewModel(
                new expenses.domain.GetExpenseEmployee(employeesRepository()),
                new expenses.domain.UpdateExpenseEmployeeRole(new expenses.domain.GetExpenseEmployee(employeesRepository()), employeesRepository(),
                        appComponent.expensesTracker()),
                savedStateHandle));
        // An expenses user's bank accounts (the user detail's bank accounts route).
        providers.put("com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel", () -> new com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel(
                new expenses.domain.GetBankAccountsForUser(bankAccountsRepository()),
                new expenses.domain.GetExpenseEmployee(employeesRepository()),
                new expenses.domain.DorlaTecForUser(bankAccountsRepository(), appComponent.initialDataRepositoryProvider.get(),
                        appComponent.expensesTracker(), new GetOrgPermissions(appComponent.initialDataRepositoryProvider.get())),
                savedStateHandle));
        // The organisation's expense and mileage accounts (the profile's accounts rows).
        providers.put("com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel", () -> new com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel(
                new expenses.domain.ExpenseChartOfAccountsFetcher(appComponent.initialDataRepositoryProvider.get()),
                new expenses.domain.UpdateExpenseChartOfAccounts(appComponent.initialDataRepositoryProvider.get(), appComponent.initialDataRepositoryProvider.get(),
                        appComponent.expensesTracker())));
        providers.put("com.obvedex.expenses.presentation.ui.restrictedaccess.RestrictedAccessViewModel", () -> new RestrictedAccessViewModel(
                new ClaimStore(appComponent.initialDataRepositoryProvider.get()),
                new GetOrgPermissions(appComponent.initialDataRepositoryProvider.get())));
        // Mileage: the route's places (searched and recent) and its distance.
        providers.put("com.obvedex.expenses.presentation.ui.edit.mileage.map.CalculateDistanceViewModel", () -> new CalculateDistanceViewModel(
                new UpdatePlaceWithCoordinates(AppComponent.placesRepository(appComponent)),
                new GetDirections(new DirectionsRepositoryImpl(appComponent.payrollRetrofitProvider.get().create(app.expense.files.EmagApi.class))),
                new AddPlaceToRecent(AppComponent.placesRepository(appComponent)),
                savedStateHandle));
        providers.put("com.obvedex.expenses.presentation.ui.edit.mileage.map.LocationViewModel", () -> new LocationViewModel(
                new SearchPlaces(AppComponent.placesRepository(appComponent)),
                new UpdatePlaceWithCoordinates(AppComponent.placesRepository(appComponent))));
        // Sharing a file into expenses: the file is copied from the sharing app, then transcribed (or saved) as a new claim.
        providers.put("com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewModel", () -> {
            expenses.claims2.InitialDataRepository initialData = appComponent.initialDataRepositoryProvider.get();
            app.expenses.ExpenseClaimCallbacks analytics = appComponent.expensesTracker();
            expenses.domain.ConvertTrackingItemsToValues trackingValues = new expenses.domain.ConvertTrackingItemsToValues(initialData);
            return new com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewModel(
                    new expenses.domain.ClaimDocumentHolder(new expenses.claims2.PlatformFileRepositoryImpl(
                            new app.files.PlatformFileManager(appComponent.contextHolder.application))),
                    new expenses.domain.GetExpensesPermissions(initialData),
                    new expenses.domain.IdentityProvider(appComponent.sessionManagerProvider.get()),
                    new expenses.domain.ClaimsHolder(initialData),
                    AppComponent.dispatcherProvider(appComponent),
                    new expenses.domain.CreateNewExpenseClaim(initialData, initialData,
                            new expenses.domain.GetNonReimbursableSettings(initialData, new expenses.claims2.SubmitterRepository(
                                    appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                                    new app.expense.files.ExpenseCaches(appComponent.cacheManagerProvider.get())), initialData, initialData),
                            trackingValues),
                    new expenses.domain.CreateNewMileageClaim(initialData, initialData, trackingValues),
                    new expenses.domain.EditClaimAction(AppComponent.claimsRepository(appComponent),
                            new expenses.claims2.ClaimApprovalsRepository(
                                    appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                                    appComponent.expenseCacheStoreProvider.get()),
                            new expenses.domain.ExpenseClaimReporter(analytics),
                            new expenses.domain.ReportClaimEdited(analytics),
                            new expenses.domain.ReportClaimApproved(analytics, initialData)),
                    new expenses.domain.ClaimStore(initialData));
        });
        providers.put("com.obvedex.expenses.presentation.ui.capture.TranscribeReceiptViewModel", () -> {
            expenses.claims2.InitialDataRepository initialData = appComponent.initialDataRepositoryProvider.get();
            app.expenses.ExpenseClaimCallbacks analytics = appComponent.expensesTracker();
            expenses.domain.ConvertTrackingItemsToValues trackingValues = new expenses.domain.ConvertTrackingItemsToValues(initialData);
            return new com.obvedex.expenses.presentation.ui.capture.TranscribeReceiptViewModel(
                    new expenses.domain.CreateNewExpenseClaim(initialData, initialData,
                            new expenses.domain.GetNonReimbursableSettings(initialData, new expenses.claims2.SubmitterRepository(
                                    appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                                    new app.expense.files.ExpenseCaches(appComponent.cacheManagerProvider.get())), initialData, initialData),
                            trackingValues),
                    new expenses.domain.EditClaimAction(AppComponent.claimsRepository(appComponent),
                            new expenses.claims2.ClaimApprovalsRepository(
                                    appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                                    appComponent.expenseCacheStoreProvider.get()),
                            new expenses.domain.ExpenseClaimReporter(analytics),
                            new expenses.domain.ReportClaimEdited(analytics),
                            new expenses.domain.ReportClaimApproved(analytics, initialData)));
        });
        providers.put("com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel", () -> new TimesheetDetailsViewModel(
                new GetTimesheet(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository()),
                new SubmitTimesheet(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository(), appComponent.getState()),
                new RevertTimesheet(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository(), appComponent.getState()),
                new DeleteTimesheet(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository(), appComponent.getState()),
                new OrganisationRegionCheck(AppComponent.dispatcherProvider(appComponent)),
                new TimesheetDetailsMapper()));
        providers.put("com.obvedex.timesheets.ui.note.NoteViewModel", () -> new NoteViewModel(
                new GetTimesheetDayNote(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository()),
                new SubmitNote(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository()),
                new EditNote(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository()),
                new DeleteNote(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository())));
        providers.put("com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel", () -> new com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel(
                new timesheets.domain.CreateTimeblock(AppComponent.dispatcherProvider(appComponent),
                        new timesheets.domain.GetTimesheetMetadata(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository()),
                        appComponent.timesheetsRepository(), appComponent.getState()),
                new timesheets.domain.GetTimeblock(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository()),
                new timesheets.domain.EditTimeblock(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository()),
                new timesheets.domain.DeleteTimeblock(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository()),
                new timesheets.domain.GetTimesheetMetadata(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository())));
        providers.put("com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel", () -> new com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel(
                new timesheets.domain.ResolveNewIntervalType(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository()),
                new timesheets.domain.GetIntervalWithDay(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository()),
                new timesheets.domain.CreateInterval(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository(), appComponent.getState()),
                new timesheets.domain.DeleteInterval(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository(), appComponent.getState()),
                new timesheets.domain.EditInterval(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository(), appComponent.getState())));
        providers.put("com.obvedex.timesheets.ui.pickers.earningsrates.EarningsRatesViewModel", () -> new com.obvedex.timesheets.ui.pickers.earningsrates.EarningsRatesViewModel(
                new timesheets.domain.GetTimesheetMetadata(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository())));
        providers.put("com.obvedex.timesheets.ui.pickers.trackingcategories.TrackingCategoriesViewModel", () -> new com.obvedex.timesheets.ui.pickers.trackingcategories.TrackingCategoriesViewModel(
                new timesheets.domain.GetTimesheetMetadata(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository())));
        providers.put("com.obvedex.timesheets.ui.pickers.approvers.TimesheetApproversSelectorViewModel", () -> new TimesheetApproversSelectorViewModel(
                new GetTimesheetApprovers(AppComponent.dispatcherProvider(appComponent), appComponent.timesheetsRepository())));
        return providers;
    }

    private expenses.claims2.SubmitterRepository submitterRepository() {
        return new expenses.claims2.SubmitterRepository(
                appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                new app.expense.files.ExpenseCaches(appComponent.cacheManagerProvider.get()));
    }

    private expenses.repository.EmployeesRepository employeesRepository() {
        return new expenses.repository.EmployeesRepository(
                appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                appComponent.expenseCacheStoreProvider.get());
    }

    private expenses.repository.BankAccountsRepository bankAccountsRepository() {
        return new expenses.repository.BankAccountsRepository(
                appComponent.payrollRetrofitProvider.get().create(app.expense.files.ExpensesApi.class),
                appComponent.expenseCacheStoreProvider.get());
    }
}

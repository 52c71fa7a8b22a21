/*
 * Builds the app's view models on request: viewModelProviders() returns a map from each view
 * model's fully qualified class name to a SwitchingProvider, and calling get() on a provider runs
 * the when branch for its id, constructing that view model together with its use cases. The
 * component holds one AppComponent and one SavedStateHandle. Application-wide repositories,
 * providers and trackers are read from the AppComponent, and the same SavedStateHandle goes to
 * every view model that takes one. Other repositories come from the create helpers and the
 * companion factories, which keep no state and return a new object per call, so get() rebuilds the
 * whole graph of wrappers each time. Adding a view model takes a field with a new id, a matching
 * put in viewModelProviders() and a branch in get().
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.LeaveApprovalRepository
import app.data.PayslipApi
import app.data.TimeblockRepository
import app.data.TimesheetsApprovalRepository
import app.data.TimesheetsRepository
import app.home.configuration.GetHomeConfiguration
import app.home.configuration.UserPreferencesHolder
import app.initialize.Initialize
import app.leaves.domain.CreateLeaveRequest
import app.leaves.domain.DeleteLeaveRequest
import app.leaves.domain.GetLeaveApprovers
import app.leaves.domain.GetLeaveBalances
import app.leaves.domain.GetLeavePeriods
import app.leaves.domain.GetLeaveRequest
import app.leaves.domain.GetLeaveRequests
import app.leaves.domain.GetLeaveTypes
import app.leaves.domain.UpdateLeaveRequest
import app.organisations.GetOrganisations
import app.organisations.SaveOrganisation
import app.payroll.profile2.GetEmployeeProfile
import app.payroll.profile2.GetUserEmployeeProfile
import employees.GetCurrentEmployees
import employees.GetFormerEmployees
import app.payslips.DownloadPayslip
import app.payslips.PayslipSessionGuard
import app.payslips.GetPayslips
import app.payslips.LegacyDownloadPayslip
import app.payslips.AppContextHolder
import app.places2.AddPlaceToRecent
import app.places.SearchPlaces
import app.places2.UpdatePlaceWithCoordinates
import app.profile.data.ProfileRepository
import app.profile.data.DocumentDownloadRepository
import app.profile.settings.ProfileSettings
import app.profile.usecase.ChangeZenviNixState
import app.profile.usecase.ChangeZenviNixInput
import app.profile.usecase.GetExpensesOrganisationSettings
import approvals.domain.ApproveLeaveRequest
import approvals.domain.DeclineLeaveRequest
import approvals.domain.GetClaimHistoryForUser
import approvals.domain.GetCurrentUserId
import approvals.domain.GetExpenseUser
import approvals.domain.GetFenviRel
import approvals.domain.GetLeaveRequest as GetLeaveRequestForApproval
import expenses.claims2.TeamClaimsProvider
import approvals.domain.GetTeamLeaveRequests
import approvals.domain.GetTeamTimesheets
import com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel
import com.obvedex.expenses.presentation.ui.assignrole.AssignRoleViewModel
import com.obvedex.expenses.presentation.ui.capture.TranscribeReceiptViewModel
import com.obvedex.expenses.presentation.ui.decline.DeclineClaimViewModel
import com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel
import com.obvedex.expenses.presentation.ui.details.mileage.MileageClaimDetailsViewModel
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.map.CalculateDistanceViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.map.LocationViewModel
import com.obvedex.expenses.presentation.ui.lists.CompletedUserClaimsViewModel
import com.obvedex.expenses.presentation.ui.lists.DraftUserClaimsViewModel
import com.obvedex.expenses.presentation.ui.lists.InProgressUserClaimsViewModel
import com.obvedex.expenses.presentation.ui.lists.SummaryViewModel
import com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel
import com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel
import com.obvedex.expenses.presentation.ui.manageusers.ManageUsersViewModel
import com.obvedex.expenses.presentation.ui.pickers.bankaccount.BankAccountPickerViewModel
import com.obvedex.expenses.presentation.ui.pickers.billable.BillablePickerViewModel
import com.obvedex.expenses.presentation.ui.pickers.ralrenor.RalreNorPickerViewModel
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerViewModel
import com.obvedex.expenses.presentation.ui.pickers.contact.ContactListViewModel
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewModel
import com.obvedex.expenses.presentation.ui.pickers.label.LabelPickerViewModel
import com.obvedex.expenses.presentation.ui.pickers.tax.TaxRatePickerViewModel
import com.obvedex.expenses.presentation.ui.pickers.torletix.TorleTixPickerViewModel
import com.obvedex.expenses.presentation.ui.restrictedaccess.RestrictedAccessViewModel
import com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewModel
import com.obvedex.expenses.presentation.ui.userdetails.UserDetailsViewModel
import com.obvedex.home.CurrentOrganisationViewModel
import com.obvedex.home.HomeViewModel
import com.obvedex.home.views.UserAvatarViewModel
import com.obvedex.leaves.ui.details.LeaveDetailsViewModel
import com.obvedex.leaves.ui.list.PreviousLeaveListViewModel
import com.obvedex.leaves.ui.list.UpcomingLeaveListViewModel
import com.obvedex.leaves.ui.picker.approvers.LeaveApproversViewModel
import com.obvedex.leaves.ui.picker.balances.LeaveBalancesViewModel
import com.obvedex.leaves.ui.picker.balances.LeaveTypesViewModel
import com.obvedex.leaves.ui.request.LeaveRequestViewModel
import com.obvedex.organisations.DormeRaViewModel
import com.obvedex.payday.features.startup.StartupViewModel
import com.obvedex.payroll.approvals.ui.ApprovalsViewModel
import com.obvedex.payroll.approvals.ui.expenses.list.TeamExpensesViewModel
import com.obvedex.payroll.approvals.ui.expenses.users.ExpenseUserListViewModel
import com.obvedex.payroll.approvals.ui.expenses.users.history.ClaimHistoryForUserViewModel
import com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveViewModel
import com.obvedex.payroll.approvals.ui.leaves.list.TeamLeaveRequestsViewModel
import com.obvedex.payroll.approvals.ui.timesheets.TeamTimesheetsViewModel
import com.obvedex.payroll.employees.ui.PayrollEmployeesViewModel
import com.obvedex.payroll.profile.EmployeeProfileViewModel
import com.obvedex.payslips.ui.download.DownloadManagerViewModel
import com.obvedex.payslips.ui.download.LegacyDownloadManagerViewModel
import com.obvedex.payslips.ui.list.PayslipsViewModel
import com.obvedex.profile.ProfileConfigurationViewModel
import com.obvedex.profile.ProfileViewModel
import com.obvedex.profile.domain.GetProfileConfiguration
import com.obvedex.profile.feature.zenvinix.ZenviNixViewModel
import com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel
import com.obvedex.timesheets.ui.approval.decline.DeclineTimesheetViewModel
import com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import com.obvedex.timesheets.ui.list.CreateTimesheetViewModel
import com.obvedex.timesheets.ui.list.TimesheetListViewModel
import com.obvedex.timesheets.ui.note.NoteViewModel
import com.obvedex.timesheets.ui.options.TimesheetRecordingOptionsViewModel
import com.obvedex.timesheets.ui.pickers.approvers.TimesheetApproversSelectorViewModel
import com.obvedex.timesheets.ui.pickers.earningsrates.EarningsRatesViewModel
import com.obvedex.timesheets.ui.pickers.garmelin.PayPeriodsViewModel
import com.obvedex.timesheets.ui.pickers.trackingcategories.TrackingCategoriesViewModel
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel
import com.google.common.collect.ImmutableMap
import javax.inject.Provider
import expenses.claims2.ClaimApprovalsRepository
import expenses.claims2.ContactsPagingFactory
import expenses.claims2.DirectionsRepositoryImpl
import expenses.claims2.SubmitterRepository
import expenses.domain.AddRecentCurrencyUseCase
import expenses.domain.DorlaTecForUser
import expenses.domain.GetExpenseClaim
import expenses.domain.CreateNewExpenseClaim
import expenses.domain.ConvertTrackingItemsToValues
import expenses.domain.CreateNewMileageClaim
import expenses.domain.DeclineClaim
import expenses.domain.DeleteExpense
import expenses.domain.EditClaimAction
import expenses.domain.ExpenseActionDispatcher
import expenses.domain.ExpenseChartOfAccountsFetcher
import expenses.domain.ExpenseClaimReporter
import expenses.domain.ValidateExpenseClaim
import expenses.domain.ValidateExpenseClaimForApprove
import expenses.domain.ValidateMileageClaim
import expenses.domain.GetAppUserLabels
import expenses.domain.GetBankAccountsForUser
import expenses.domain.ClaimAccountSource
import expenses.domain.GetBillablePermissions
import expenses.domain.ExpenseStore
import expenses.domain.GetClaimAccount
import expenses.domain.GetBankAccount
import expenses.domain.ClaimsHolder
import expenses.domain.ExpenseGateway
import expenses.domain.GetIsOrganisationSetupFinished
import expenses.domain.ExpenseUseCases
import expenses.domain.ExpensePermissionsSource
import expenses.domain.GetCurrencies
import expenses.domain.GetExpensesPermissions
import expenses.domain.GetClaimCurrencyForDate
import expenses.domain.GetDirections
import expenses.domain.GetSubmitterForClaim
import expenses.domain.GetExpenseEmployee
import expenses.domain.GetExpenseEmployees
import expenses.domain.GetUpdateExpensesOrganisationRequest
import expenses.domain.ClaimStore
import expenses.domain.GetClaimCreationPermissions
import expenses.domain.GetMileageClaim
import expenses.domain.GetNonReimbursableSettings
import expenses.domain.GetOrgPermissions
import expenses.domain.CalculateExpenseClaimTotal
import expenses.domain.IdentityProvider
import expenses.domain.ClaimDocumentHolder
import expenses.domain.GetTaxRates
import expenses.domain.GetTorleTixById
import expenses.domain.CreateNewExpenseClaimItem
import expenses.domain.ApprovalHolder
import expenses.domain.GetUserPermissionsForExpenseClaim
import expenses.domain.GetUserPermissionsForMileageClaim
import expenses.domain.ReportClaimApproved
import expenses.domain.ReportClaimDeclined
import expenses.domain.ReportClaimEdited
import expenses.domain.UpdateExpense
import expenses.domain.UpdateExpenseChartOfAccounts
import expenses.domain.UpdateExpenseEmployeeRole
import expenses.domain.GetUserPermissionsForEditExpenseClaim
import expenses.domain.GetUserPermissionsForEditMileageClaim
import expenses.repository.BankAccountsRepository
import expenses.repository.ExpenseOrgRepository
import expenses.repository.EmployeesRepository
import notifications.registration.RegisterForNotifications
import timesheets.domain.ApproveTimesheet
import timesheets.domain.CreateInterval
import timesheets.domain.CreateTimeblock
import timesheets.domain.CreateTimesheet
import timesheets.domain.DeclineTimesheet
import timesheets.domain.DeleteInterval
import timesheets.domain.DeleteNote
import timesheets.domain.DeleteTimeblock
import timesheets.domain.DeleteTimesheet
import timesheets.domain.EditInterval
import timesheets.domain.EditNote
import timesheets.domain.EditTimeblock
import timesheets.domain.GetApprovalTimesheetDetails
import timesheets.domain.GetIntervalWithDay
import timesheets.domain.GetTimesheetDayNote
import timesheets.domain.GetPaginatedTimesheets
import timesheets.domain.GetPayPeriods
import timesheets.domain.ApprovalDataHolder
import timesheets.domain.GetTimeblock
import timesheets.domain.GetTimesheet
import timesheets.domain.GetTimesheetApprovers
import timesheets.domain.GetTimesheetMetadata
import timesheets.domain.TimeblockGateway
import timesheets.domain.OrganisationRegionCheck
import timesheets.domain.ResolveNewIntervalType
import timesheets.domain.RevertTimesheet
import timesheets.domain.TimesheetStoreHolder
import timesheets.domain.SubmitNote
import timesheets.domain.SubmitTimesheet
import timesheets.domain.TimesheetDetailsMapper

/** Component for [ViewModel]. */
class ViewModelComponent(
  val appComponent: AppComponent,
  activityRetainedComponentImpl: ActivityRetainedComponentImpl,
  val savedStateHandle: SavedStateHandle,
) : ViewComponentBase() {

  /**
   * Factories shared by several switch branches. They take the component explicitly and build
   * every collaborator afresh on each call. Two view models therefore never receive the same
   * CreateNewExpenseClaim, GetExpenseClaim, EditClaimAction or ExpenseActionDispatcher from here, and
   * neither do two calls for one view model.
   */
  companion object {
    /**
     * Builds a CreateNewExpenseClaim from the user and settings repositories, a new
     * GetNonReimbursableSettings and a new ConvertTrackingItemsToValues. Ids 22, 52 and 68 use it.
     */
    internal fun createClaimRepositories(vc: ViewModelComponent): CreateNewExpenseClaim {
      // A companion function has no ViewModelComponent of its own, so vc supplies both the
      // AppComponent and the helpers. The last two arguments come from vc's helpers, so each call
      // also builds a new SubmitterRepository, inside GetNonReimbursableSettings, and a new
      // ConvertTrackingItemsToValues. All four arguments are positional and must keep
      // CreateNewExpenseClaim's constructor order: user repository, settings repository,
      // non-reimbursable settings, converter.
      val app = vc.appComponent
      return CreateNewExpenseClaim(
        AppComponent.userRepository(app),
        AppComponent.settingsRepository(app),
        vc.createApprovalsDataSource(),
        vc.createInitialDataUseCase(),
      )
    }

    /**
     * Returns a GetExpenseClaim; ids 22 and 25 use it. initialDataRepositoryProvider.get() is
     * called twice here: once inside createInitialDataUseCase and once directly for the last
     * argument.
     */
    fun createClaimDetailsUseCases(vc: ViewModelComponent): GetExpenseClaim {
      // GetExpenseClaim receives the initial-data repository twice, once wrapped in this converter
      // and once as its own last argument. Whether those two get() calls return one object is
      // decided by the provider, not here.
      val convertTrackingItems = vc.createInitialDataUseCase()
      val app = vc.appComponent
      // The local named organisationSettings holds a CalculateExpenseClaimTotal. Branch 22 also
      // builds its own CalculateExpenseClaimTotal, so EditExpenseClaimViewModel ends up with two:
      // one inside GetExpenseClaim and one passed directly.
      val organisationSettings = CalculateExpenseClaimTotal(AppComponent.organisationRepository(app))
      val claimsRepository = AppComponent.claimsRepository(app)
      val accountsRepository = AppComponent.accountsRepository(app)
      val initialDataRepository = app.initialDataRepositoryProvider.get()
      // Arguments are positional, so their order must follow GetExpenseClaim's constructor.
      return GetExpenseClaim(convertTrackingItems, organisationSettings, claimsRepository, accountsRepository, initialDataRepository)
    }

    /**
     * Builds an EditClaimAction whose three reporters each call app.expensesTracker() separately.
     * ReportClaimApproved also receives the user repository. The ClaimApprovalsRepository comes
     * from createExpenseClaimRepository and is new on each call, so ids 22, 23, 52 and 68 each
     * hold their own. The five arguments are positional and must stay in this order.
     */
    internal fun createTranscribeDependencies(vc: ViewModelComponent): EditClaimAction {
      val app = vc.appComponent
      return EditClaimAction(
        AppComponent.claimsRepository(app),
        vc.createExpenseClaimRepository(),
        ExpenseClaimReporter(app.expensesTracker()),
        ReportClaimEdited(app.expensesTracker()),
        ReportClaimApproved(app.expensesTracker(), AppComponent.userRepository(app)),
      )
    }

    /**
     * Pairs deletion, which goes through a new ClaimApprovalsRepository, with updating, which goes
     * through AppComponent's claims repository. Ids 22, 23, 25 and 41 use it. In 22 and 23 this
     * repository is a second ClaimApprovalsRepository, separate from the one inside
     * EditClaimAction.
     */
    internal fun createAttachmentDependencies(vc: ViewModelComponent): ExpenseActionDispatcher {
      return ExpenseActionDispatcher(
        DeleteExpense(vc.createExpenseClaimRepository()),
        UpdateExpense(AppComponent.claimsRepository(vc.appComponent)),
      )
    }
  }

  /**
   * The third argument is the id that SwitchingProvider.get() switches on. Ids run from 0 to 72
   * but 54 (the submitter picker's, out of the build), and each needs its own branch in get() and its own entry in
   * viewModelProviders(). Every provider gets the same appComponent and this component, so inside
   * get() appComponent and componentImpl.appComponent are one object. The fields are var, so
   * viewModelProviders() registers whatever provider each field holds when it is called.
   */
  var approvalsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 0)
  var assignBankAccountViewModel = SwitchingProvider<ViewModel>(appComponent, this, 1)
  var assignRoleViewModel = SwitchingProvider<ViewModel>(appComponent, this, 2)
  var bankAccountPickerViewModel = SwitchingProvider<ViewModel>(appComponent, this, 3)
  var ralreNorPickerViewModel = SwitchingProvider<ViewModel>(appComponent, this, 4)
  var billablePickerViewModel = SwitchingProvider<ViewModel>(appComponent, this, 5)
  var calculateDistanceViewModel = SwitchingProvider<ViewModel>(appComponent, this, 6)
  var caldeVioPickerViewModel = SwitchingProvider<ViewModel>(appComponent, this, 7)
  var claimHistoryForUserViewModel = SwitchingProvider<ViewModel>(appComponent, this, 8)
  var completedUserClaimsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 9)
  var contactListViewModel = SwitchingProvider<ViewModel>(appComponent, this, 10)
  var createTimesheetViewModel = SwitchingProvider<ViewModel>(appComponent, this, 11)
  var currencyPickerViewModel = SwitchingProvider<ViewModel>(appComponent, this, 12)
  var currentOrganisationViewModel = SwitchingProvider<ViewModel>(appComponent, this, 13)
  var declineClaimViewModel = SwitchingProvider<ViewModel>(appComponent, this, 14)
  var declineLeaveViewModel = SwitchingProvider<ViewModel>(appComponent, this, 15)
  var declineTimesheetViewModel = SwitchingProvider<ViewModel>(appComponent, this, 16)
  var documentViewModel = SwitchingProvider<ViewModel>(appComponent, this, 17)
  var downloadManagerViewModel = SwitchingProvider<ViewModel>(appComponent, this, 18)
  /**
   * Id 19 builds the DownloadManagerViewModel from com.obvedex.profile.compose.download, not the
   * payslips one of id 18. The two share a simple name, so both the map key and the branch spell
   * out the full package.
   */
  var composeDownloadManagerViewModel = SwitchingProvider<ViewModel>(appComponent, this, 19)
  var draftUserClaimsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 20)
  var earningsRatesViewModel = SwitchingProvider<ViewModel>(appComponent, this, 21)
  var editExpenseClaimViewModel = SwitchingProvider<ViewModel>(appComponent, this, 22)
  var editMileageClaimViewModel = SwitchingProvider<ViewModel>(appComponent, this, 23)
  var employeeProfileViewModel = SwitchingProvider<ViewModel>(appComponent, this, 24)
  var expenseClaimDetailsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 25)
  var expenseUserListViewModel = SwitchingProvider<ViewModel>(appComponent, this, 26)
  var homeViewModel = SwitchingProvider<ViewModel>(appComponent, this, 27)
  var inProgressUserClaimsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 28)
  var intervalDetailsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 29)
  var labelPickerViewModel = SwitchingProvider<ViewModel>(appComponent, this, 30)
  var leaveApproversViewModel = SwitchingProvider<ViewModel>(appComponent, this, 31)
  var leaveBalancesViewModel = SwitchingProvider<ViewModel>(appComponent, this, 32)
  var leaveDetailsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 33)
  /**
   * Id 34 builds the approvals LeaveDetailsViewModel, while id 33 builds the leaves one. As with
   * 18 and 19, only the fully qualified name keeps the two apart.
   */
  var approvalsLeaveDetailsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 34)
  var leaveRequestViewModel = SwitchingProvider<ViewModel>(appComponent, this, 35)
  var leaveTypesViewModel = SwitchingProvider<ViewModel>(appComponent, this, 36)
  var legacyDownloadManagerViewModel = SwitchingProvider<ViewModel>(appComponent, this, 37)
  var locationViewModel = SwitchingProvider<ViewModel>(appComponent, this, 38)
  var manageAccountsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 39)
  var manageUsersViewModel = SwitchingProvider<ViewModel>(appComponent, this, 40)
  var mileageClaimDetailsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 41)
  var noteViewModel = SwitchingProvider<ViewModel>(appComponent, this, 42)
  var dormeRaViewModel = SwitchingProvider<ViewModel>(appComponent, this, 43)
  var payPeriodsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 44)
  var payrollEmployeesViewModel = SwitchingProvider<ViewModel>(appComponent, this, 45)
  var payslipsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 46)
  var previousLeaveListViewModel = SwitchingProvider<ViewModel>(appComponent, this, 47)
  var profileConfigurationViewModel = SwitchingProvider<ViewModel>(appComponent, this, 48)
  var profileViewModel = SwitchingProvider<ViewModel>(appComponent, this, 49)
  var zenviNixViewModel = SwitchingProvider<ViewModel>(appComponent, this, 50)
  var restrictedAccessViewModel = SwitchingProvider<ViewModel>(appComponent, this, 51)
  var shareIntoExpensesViewModel = SwitchingProvider<ViewModel>(appComponent, this, 52)
  var startupViewModel = SwitchingProvider<ViewModel>(appComponent, this, 53)
  /**
   * No field is built with id 54. get() has no branch for it, so a SwitchingProvider created with
   * 54 would only reach the else branch.
   */
  var summaryViewModel = SwitchingProvider<ViewModel>(appComponent, this, 55)
  var taxRatePickerViewModel = SwitchingProvider<ViewModel>(appComponent, this, 56)
  var teamExpensesViewModel = SwitchingProvider<ViewModel>(appComponent, this, 57)
  var teamLeaveRequestsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 58)
  var teamTimesheetsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 59)
  var timeblockDetailsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 60)
  var timesheetApprovalDetailsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 61)
  var timesheetApproversSelectorViewModel = SwitchingProvider<ViewModel>(appComponent, this, 62)
  var timesheetDetailsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 63)
  var timesheetListViewModel = SwitchingProvider<ViewModel>(appComponent, this, 64)
  var timesheetRecordingOptionsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 65)
  var trackingCategoriesViewModel = SwitchingProvider<ViewModel>(appComponent, this, 66)
  var torleTixPickerViewModel = SwitchingProvider<ViewModel>(appComponent, this, 67)
  var transcribeReceiptViewModel = SwitchingProvider<ViewModel>(appComponent, this, 68)
  var upcomingLeaveListViewModel = SwitchingProvider<ViewModel>(appComponent, this, 69)
  var userAvatarViewModel = SwitchingProvider<ViewModel>(appComponent, this, 70)
  var userDetailsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 71)
  /**
   * This is the highest id in use. A new view model would need a new id, a field here, a put below
   * and a branch in get().
   */
  var yourClaimsViewModel = SwitchingProvider<ViewModel>(appComponent, this, 72)

  /**
   * The fields are read at the moment this runs, and the returned ImmutableMap cannot change
   * afterwards. Reassigning a field after this call therefore leaves any map already returned
   * pointing at the old provider.
   */
  override fun viewModelProviders(): ImmutableMap<String, Provider<ViewModel>> {
    // 73 is the expected size: one builder.put call below for each provider id from 0 to 72 but 54. Adding or
    // removing a view model means changing the 73 as well as the field list and the switch.
    val builder = ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(73)
    // Each key is the fully qualified name of the class that the provider stored under it builds.
    // Putting a provider here does no work; the view model is constructed only when get() is later
    // called on that provider.
    builder.put("com.obvedex.payroll.approvals.ui.ApprovalsViewModel", approvalsViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel", assignBankAccountViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.assignrole.AssignRoleViewModel", assignRoleViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.pickers.bankaccount.BankAccountPickerViewModel", bankAccountPickerViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.pickers.ralrenor.RalreNorPickerViewModel", ralreNorPickerViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.pickers.billable.BillablePickerViewModel", billablePickerViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.edit.mileage.map.CalculateDistanceViewModel", calculateDistanceViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerViewModel", caldeVioPickerViewModel)
    builder.put("com.obvedex.payroll.approvals.ui.expenses.users.history.ClaimHistoryForUserViewModel", claimHistoryForUserViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.lists.CompletedUserClaimsViewModel", completedUserClaimsViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.pickers.contact.ContactListViewModel", contactListViewModel)
    builder.put("com.obvedex.timesheets.ui.list.CreateTimesheetViewModel", createTimesheetViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewModel", currencyPickerViewModel)
    builder.put("com.obvedex.home.CurrentOrganisationViewModel", currentOrganisationViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.decline.DeclineClaimViewModel", declineClaimViewModel)
    builder.put("com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveViewModel", declineLeaveViewModel)
    builder.put("com.obvedex.timesheets.ui.approval.decline.DeclineTimesheetViewModel", declineTimesheetViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.document.DocumentViewModel", documentViewModel)
    builder.put("com.obvedex.payslips.ui.download.DownloadManagerViewModel", downloadManagerViewModel)
    // This key and the one for id 18 differ only in package. Both must stay fully qualified, or
    // the builder would see the same key twice.
    builder.put("com.obvedex.profile.compose.download.DownloadManagerViewModel", composeDownloadManagerViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.lists.DraftUserClaimsViewModel", draftUserClaimsViewModel)
    builder.put("com.obvedex.timesheets.ui.pickers.earningsrates.EarningsRatesViewModel", earningsRatesViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel", editExpenseClaimViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel", editMileageClaimViewModel)
    builder.put("com.obvedex.payroll.profile.EmployeeProfileViewModel", employeeProfileViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel", expenseClaimDetailsViewModel)
    builder.put("com.obvedex.payroll.approvals.ui.expenses.users.ExpenseUserListViewModel", expenseUserListViewModel)
    builder.put("com.obvedex.home.HomeViewModel", homeViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.lists.InProgressUserClaimsViewModel", inProgressUserClaimsViewModel)
    builder.put("com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel", intervalDetailsViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.pickers.label.LabelPickerViewModel", labelPickerViewModel)
    builder.put("com.obvedex.leaves.ui.picker.approvers.LeaveApproversViewModel", leaveApproversViewModel)
    builder.put("com.obvedex.leaves.ui.picker.balances.LeaveBalancesViewModel", leaveBalancesViewModel)
    builder.put("com.obvedex.leaves.ui.details.LeaveDetailsViewModel", leaveDetailsViewModel)
    // Approvals-side key for id 34. It shares its simple class name with the leaves key just
    // above.
    builder.put("com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsViewModel", approvalsLeaveDetailsViewModel)
    builder.put("com.obvedex.leaves.ui.request.LeaveRequestViewModel", leaveRequestViewModel)
    builder.put("com.obvedex.leaves.ui.picker.balances.LeaveTypesViewModel", leaveTypesViewModel)
    builder.put("com.obvedex.payslips.ui.download.LegacyDownloadManagerViewModel", legacyDownloadManagerViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.edit.mileage.map.LocationViewModel", locationViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.manageexpenseaccounts.ManageAccountsViewModel", manageAccountsViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.manageusers.ManageUsersViewModel", manageUsersViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.details.mileage.MileageClaimDetailsViewModel", mileageClaimDetailsViewModel)
    builder.put("com.obvedex.timesheets.ui.note.NoteViewModel", noteViewModel)
    builder.put("com.obvedex.organisations.DormeRaViewModel", dormeRaViewModel)
    builder.put("com.obvedex.timesheets.ui.pickers.garmelin.PayPeriodsViewModel", payPeriodsViewModel)
    builder.put("com.obvedex.payroll.employees.ui.PayrollEmployeesViewModel", payrollEmployeesViewModel)
    builder.put("com.obvedex.payslips.ui.list.PayslipsViewModel", payslipsViewModel)
    builder.put("com.obvedex.leaves.ui.list.PreviousLeaveListViewModel", previousLeaveListViewModel)
    builder.put("com.obvedex.profile.ProfileConfigurationViewModel", profileConfigurationViewModel)
    builder.put("com.obvedex.profile.ProfileViewModel", profileViewModel)
    builder.put("com.obvedex.profile.feature.zenvinix.ZenviNixViewModel", zenviNixViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.restrictedaccess.RestrictedAccessViewModel", restrictedAccessViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewModel", shareIntoExpensesViewModel)
    builder.put("com.obvedex.payday.features.startup.StartupViewModel", startupViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.lists.SummaryViewModel", summaryViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.pickers.tax.TaxRatePickerViewModel", taxRatePickerViewModel)
    builder.put("com.obvedex.payroll.approvals.ui.expenses.list.TeamExpensesViewModel", teamExpensesViewModel)
    builder.put("com.obvedex.payroll.approvals.ui.leaves.list.TeamLeaveRequestsViewModel", teamLeaveRequestsViewModel)
    builder.put("com.obvedex.payroll.approvals.ui.timesheets.TeamTimesheetsViewModel", teamTimesheetsViewModel)
    builder.put("com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel", timeblockDetailsViewModel)
    builder.put("com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel", timesheetApprovalDetailsViewModel)
    builder.put("com.obvedex.timesheets.ui.pickers.approvers.TimesheetApproversSelectorViewModel", timesheetApproversSelectorViewModel)
    builder.put("com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel", timesheetDetailsViewModel)
    builder.put("com.obvedex.timesheets.ui.list.TimesheetListViewModel", timesheetListViewModel)
    builder.put("com.obvedex.timesheets.ui.options.TimesheetRecordingOptionsViewModel", timesheetRecordingOptionsViewModel)
    builder.put("com.obvedex.timesheets.ui.pickers.trackingcategories.TrackingCategoriesViewModel", trackingCategoriesViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.pickers.torletix.TorleTixPickerViewModel", torleTixPickerViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.capture.TranscribeReceiptViewModel", transcribeReceiptViewModel)
    builder.put("com.obvedex.leaves.ui.list.UpcomingLeaveListViewModel", upcomingLeaveListViewModel)
    builder.put("com.obvedex.home.views.UserAvatarViewModel", userAvatarViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.userdetails.UserDetailsViewModel", userDetailsViewModel)
    builder.put("com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel", yourClaimsViewModel)
    // buildOrThrow() throws IllegalArgumentException when any key was put twice. A copied put line
    // whose class name was not changed therefore fails every time this method runs, instead of
    // silently replacing a provider.
    return builder.buildOrThrow()
  }

  /**
   * Each call creates a new ClaimApprovalsRepository over the expenses cache store. A caller
   * that calls it twice gets two independent instances.
   */
  internal fun createExpenseClaimRepository(): ClaimApprovalsRepository {
    // Both arguments come from provider get() calls. Whether two ClaimApprovalsRepository objects
    // built here share an API client or a cache store depends on how those providers are scoped.
    val app = appComponent
    return ClaimApprovalsRepository(
      app.expensesApiProvider.get(),
      app.expenseCacheStoreProvider.get(),
    )
  }

  /**
   * Returns a new ConvertTrackingItemsToValues over the initial-data repository on every call. It
   * is called by both claim factories and directly by branches 22, 23, 41 and 52, so one view
   * model can hold several independent converters.
   */
  fun createInitialDataUseCase(): ConvertTrackingItemsToValues {
    return ConvertTrackingItemsToValues(
      appComponent.initialDataRepositoryProvider.get(),
    )
  }

  /**
   * Returns the imported expenses.repository.EmployeesRepository, built over the expenses API and
   * the expenses cache store. Branches 1, 2, 40 and 71 use it, with a new instance on every call.
   */
  fun createProfileRepository(): EmployeesRepository {
    return EmployeesRepository(
      appComponent.expensesApiProvider.get(),
      appComponent.expenseCacheStoreProvider.get(),
    )
  }

  /**
   * This EmployeesRepository is the app.data class, built over cyvoZaProvider and the cache
   * manager. It is written fully qualified because the import already binds the simple name to the
   * expenses class. Branches 24 and 45 each call it twice, so each of those view models holds two
   * instances.
   */
  fun createEmployeeRepository(): app.data.EmployeesRepository {
    return app.data.EmployeesRepository(
      appComponent.cyvoZaProvider.get(),
      appComponent.cacheManagerProvider.get(),
    )
  }

  /**
   * Each call builds a new SubmitterRepository, and with it a new ExpenseCaches, through
   * createUserRepository; the other three arguments come from AppComponent. Branch 3 passes the
   * result straight to its view model. Ids 22, 52 and 68 get one inside CreateNewExpenseClaim, and
   * 22 gets a second one directly.
   */
  internal fun createApprovalsDataSource(): GetNonReimbursableSettings {
    return GetNonReimbursableSettings(
      AppComponent.userRepository(appComponent),
      createUserRepository(),
      AppComponent.organisationRepository(appComponent),
      AppComponent.settingsRepository(appComponent),
    )
  }

  /**
   * Wraps a new TimesheetsRepository, and so a new TimeblockRepository, with the dispatcher
   * provider. Branches 21 and 66 pass it alone to their view models, and branch 60 calls it twice.
   */
  fun createTimeblockUseCase(): GetTimesheetMetadata {
    return GetTimesheetMetadata(
      AppComponent.dispatcherProvider(appComponent),
      createApprovalsRepository(),
    )
  }

  /**
   * Builds a new LeaveApprovalRepository over cyvoZaProvider and the cache manager on each call.
   * Branches 15, 34 and 58 use it. The other leave branches read leaveRepositoryProvider instead.
   */
  fun createLeaveRepository(): LeaveApprovalRepository {
    return LeaveApprovalRepository(
      appComponent.cyvoZaProvider.get(),
      appComponent.cacheManagerProvider.get(),
    )
  }

  /**
   * Builds a PayslipApi over cyvoZaProvider, payslip storage and the cache manager, with a new one
   * per call. Branch 18 hands it to DownloadPayslip and branch 46 to GetPayslips.
   */
  fun createLeaveCalendar(): PayslipApi {
    return PayslipApi(
      appComponent.cyvoZaProvider.get(),
      appComponent.payslipStorageProvider.get(),
      appComponent.cacheManagerProvider.get(),
    )
  }

  /**
   * Pairs the expenses API with ExpenseCaches rather than the expenses cache store.
   */
  fun createUserRepository(): SubmitterRepository {
    // Used by createApprovalsDataSource and directly by branches 8 and 26. Each of those therefore
    // gets its own SubmitterRepository and its own ExpenseCaches over the cache manager.
    return SubmitterRepository(
      appComponent.expensesApiProvider.get(),
      app.expense.files.ExpenseCaches(appComponent.cacheManagerProvider.get()),
    )
  }

  /**
   * Builds a new TimeblockRepository over the preferences store on each call.
   * createApprovalsRepository nests one in every TimesheetsRepository, and branches 11, 64 and 65
   * also build standalone ones. Branch 11, for example, holds two: one nested and one passed
   * directly.
   */
  fun createPayrollRepository(): TimeblockRepository {
    return TimeblockRepository(
      appComponent.preferencesStoreProvider.get(),
    )
  }

  /**
   * Builds a new TimesheetsApprovalRepository over the timesheets API and the cache manager.
   * Branches 16 and 59 call it once, and branch 61 calls it twice.
   */
  fun createLeaveApproverRepository(): TimesheetsApprovalRepository {
    return TimesheetsApprovalRepository(
      appComponent.timesheetsApiProvider.get(),
      appComponent.cacheManagerProvider.get(),
    )
  }

  /**
   * Every call also calls createPayrollRepository, so each TimesheetsRepository owns a
   * TimeblockRepository that no other repository shares. The arguments are positional: API,
   * TimeblockRepository, cache manager.
   */
  fun createApprovalsRepository(): TimesheetsRepository {
    return TimesheetsRepository(
      appComponent.timesheetsApiProvider.get(),
      createPayrollRepository(),
      appComponent.cacheManagerProvider.get(),
    )
  }

  /** Builds the view model registered under [id] each time it is requested. */
  class SwitchingProvider<T>(
    val appComponent: AppComponent,
    val componentImpl: ViewModelComponent,
    val id: Int,
  ) : Provider<T> {
    /**
     * The suppression covers the `as T` that ends every branch. Because T is erased at runtime,
     * the cast is not checked here; a provider given the wrong T would fail only where the caller
     * uses the result. Each get() call runs its branch again, so every call returns a new view
     * model with new collaborators. An id with no branch, 54 included, makes get() throw an
     * AssertionError that carries the id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T =
      when (id) {
        // ApprovalsViewModel takes no arguments, so this branch reads neither component.
        0 -> ApprovalsViewModel() as T
        // Two separate BankAccountsRepository instances are built, one for GetBankAccountsForUser
        // and one for DorlaTecForUser. Both use the expenses cache store.
        1 -> {
          // The SavedStateHandle passed last is the one this ViewModelComponent was built with.
          // Ids 1, 2, 3, 6, 8, 22, 35 and 71 all receive that same handle.
          val component = componentImpl.appComponent
          AssignBankAccountViewModel(
            GetBankAccountsForUser(
              BankAccountsRepository(component.expensesApiProvider.get(), component.expenseCacheStoreProvider.get()),
            ),
            GetExpenseEmployee(componentImpl.createProfileRepository()),
            DorlaTecForUser(
              BankAccountsRepository(component.expensesApiProvider.get(), component.expenseCacheStoreProvider.get()),
              component.initialDataRepositoryProvider.get(),
              component.expensesTracker(),
              GetOrgPermissions(AppComponent.userRepository(component)),
            ),
            componentImpl.savedStateHandle,
          ) as T
        }
        // Three separate expenses EmployeesRepository instances are built here. One serves the
        // standalone GetExpenseEmployee, one the GetExpenseEmployee inside
        // UpdateExpenseEmployeeRole, and one is passed to UpdateExpenseEmployeeRole directly,
        // ahead of the expenses tracker.
        2 -> AssignRoleViewModel(
          GetExpenseEmployee(componentImpl.createProfileRepository()),
          UpdateExpenseEmployeeRole(
            GetExpenseEmployee(componentImpl.createProfileRepository()),
            componentImpl.createProfileRepository(),
            componentImpl.appComponent.expensesTracker(),
          ),
          componentImpl.savedStateHandle,
        ) as T
        // BankAccountPickerViewModel receives a GetNonReimbursableSettings, which carries its own
        // new SubmitterRepository from createUserRepository. The shared SavedStateHandle is passed
        // second.
        3 -> BankAccountPickerViewModel(componentImpl.createApprovalsDataSource(), componentImpl.savedStateHandle) as T
        // ClaimAccountSource, built over AppComponent's accounts repository, is this view model's
        // only collaborator.
        4 -> RalreNorPickerViewModel(
          ClaimAccountSource(AppComponent.accountsRepository(componentImpl.appComponent)),
        ) as T
        // ExpenseStore wraps billableRepositoryImplProvider.get(), and GetBillablePermissions
        // reads the user repository. Branches 22 and 23 build their own GetBillablePermissions the
        // same way, inside their edit permission checks.
        5 -> BillablePickerViewModel(
          ExpenseStore(componentImpl.appComponent.billableRepositoryImplProvider.get()),
          GetBillablePermissions(AppComponent.userRepository(componentImpl.appComponent)),
        ) as T
        // Updating and adding recent places both go through the app component's places repository.
        // Directions use a new DirectionsRepositoryImpl over the core API.
        6 -> {
          // UpdatePlaceWithCoordinates is wired here exactly as in branch 38's LocationViewModel.
          // The shared SavedStateHandle is passed last.
          val component = componentImpl.appComponent
          CalculateDistanceViewModel(
            UpdatePlaceWithCoordinates(AppComponent.placesRepository(component)),
            GetDirections(DirectionsRepositoryImpl(component.coreApiProvider.get())),
            AddPlaceToRecent(AppComponent.placesRepository(component)),
            componentImpl.savedStateHandle,
          ) as T
        }
        7 -> {
          // Branches 7 and 30 build the same GetAppUserLabels from the claims and user
          // repositories. Only the view model class differs.
          val component = componentImpl.appComponent
          CaldeVioPickerViewModel(
            GetAppUserLabels(AppComponent.claimsRepository(component), AppComponent.userRepository(component)),
          ) as T
        }
        // GetCurrentUserId reads the session manager, while GetExpenseUser gets a new
        // SubmitterRepository and GetClaimHistoryForUser a new ClaimApprovalsRepository. Branch 26
        // wires GetCurrentUserId the same way.
        8 -> ClaimHistoryForUserViewModel(
          GetCurrentUserId(componentImpl.appComponent.sessionManagerProvider.get()),
          GetExpenseUser(componentImpl.createUserRepository()),
          GetClaimHistoryForUser(componentImpl.createExpenseClaimRepository()),
          componentImpl.savedStateHandle,
        ) as T
        // Branches 9, 20 and 28 receive identical ExpenseUseCases wiring and differ only in the view
        // model class.
        9 -> CompletedUserClaimsViewModel(
          ExpenseUseCases(AppComponent.claimsRepository(componentImpl.appComponent)),
        ) as T
        10 -> {
          // Contacts come through ExpensePermissionsSource over a new ContactsPagingFactory built
          // from the core API and the cache manager. This branch does not read the expenses API.
          val component = componentImpl.appComponent
          ContactListViewModel(
            ExpensePermissionsSource(ContactsPagingFactory(component.coreApiProvider.get(), component.cacheManagerProvider.get())),
          ) as T
        }
        11 -> {
          // CreateTimesheet receives two TimeblockRepository instances: one nested in the
          // TimesheetsRepository and one passed directly. Its four arguments are positional, with
          // the dispatcher first and the analytics tracker last.
          val component = componentImpl.appComponent
          CreateTimesheetViewModel(
            CreateTimesheet(
              AppComponent.dispatcherProvider(component),
              componentImpl.createApprovalsRepository(),
              componentImpl.createPayrollRepository(),
              component.analyticsTracker(),
            ),
          ) as T
        }
        12 -> {
          // AppComponent.currenciesRepository is called twice, once through component and once
          // through componentImpl.appComponent, which are the same AppComponent. GetCurrencies
          // also takes the initial-data repository, as its first argument.
          val component = componentImpl.appComponent
          CurrencyPickerViewModel(
            GetCurrencies(component.initialDataRepositoryProvider.get(), AppComponent.currenciesRepository(component)),
            AddRecentCurrencyUseCase(AppComponent.currenciesRepository(componentImpl.appComponent)),
          ) as T
        }
        // The view model needs only the dispatcher provider, read here through the provider's own
        // appComponent field.
        13 -> CurrentOrganisationViewModel(AppComponent.dispatcherProvider(appComponent)) as T
        14 -> {
          // The local named getExpenseClaim holds a GetSubmitterForClaim. DeclineClaim takes a new
          // ClaimApprovalsRepository first, then AppComponent's claims repository, then a
          // ReportClaimDeclined over the expenses tracker.
          val getExpenseClaim = GetSubmitterForClaim(AppComponent.claimsRepository(componentImpl.appComponent))
          val claimApprovalsRepository = componentImpl.createExpenseClaimRepository()
          val component = componentImpl.appComponent
          DeclineClaimViewModel(
            getExpenseClaim,
            DeclineClaim(
              claimApprovalsRepository,
              AppComponent.claimsRepository(component),
              ReportClaimDeclined(component.expensesTracker()),
            ),
          ) as T
        }
        15 -> {
          // Two LeaveApprovalRepository instances are built: one for reading the request and one
          // for declining it. The decline therefore does not go through the repository object that
          // loaded the request. Branch 34 has the same shape, with ApproveLeaveRequest in place of
          // DeclineLeaveRequest.
          val leaveRepository = componentImpl.createLeaveRepository()
          val getLeaveRequest = GetLeaveRequestForApproval(AppComponent.dispatcherProvider(componentImpl.appComponent), leaveRepository)
          val declineRepository = componentImpl.createLeaveRepository()
          DeclineLeaveViewModel(
            getLeaveRequest,
            DeclineLeaveRequest(AppComponent.dispatcherProvider(componentImpl.appComponent), declineRepository),
          ) as T
        }
        // The dispatcher provider is fetched twice, once for the view model and once for
        // DeclineTimesheet. DeclineTimesheet gets a new TimesheetsApprovalRepository, and the
        // analytics tracker goes straight to the view model as the last argument.
        16 -> DeclineTimesheetViewModel(
          AppComponent.dispatcherProvider(appComponent),
          DeclineTimesheet(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createLeaveApproverRepository()),
          appComponent.analyticsTracker(),
        ) as T
        // DocumentViewModel's only collaborator is ExpenseGateway over the claims repository, and
        // it takes no SavedStateHandle.
        17 -> DocumentViewModel(
          ExpenseGateway(AppComponent.claimsRepository(componentImpl.appComponent)),
        ) as T
        // DownloadPayslip takes the PayslipApi first and the dispatcher provider second. This is
        // the reverse of the timesheet and leave use cases in this switch, so keep the order when
        // editing.
        18 -> DownloadManagerViewModel(
          DownloadPayslip(componentImpl.createLeaveCalendar(), AppComponent.dispatcherProvider(componentImpl.appComponent)),
        ) as T
        19 -> {
          // The chain is built from the inside out: a PdfService created from
          // payrollRetrofitProvider, a FileRepository over it and payslip storage, a
          // DocumentDownloadRepository, and finally ChangeZenviNixInput. create() runs again on
          // every call to get().
          val component = componentImpl.appComponent
          com.obvedex.profile.compose.download.DownloadManagerViewModel(
            ChangeZenviNixInput(
              DocumentDownloadRepository(app.pdf.FileRepository(component.payrollRetrofitProvider.get().create(app.pdf2.PdfService::class.java), component.payslipStorageProvider.get())),
            ),
          ) as T
        }
        // Same ExpenseUseCases wiring as branches 9, 28 and 55.
        20 -> DraftUserClaimsViewModel(
          ExpenseUseCases(AppComponent.claimsRepository(componentImpl.appComponent)),
        ) as T
        // EarningsRatesViewModel gets the GetTimesheetMetadata from createTimeblockUseCase, the
        // same wiring as TrackingCategoriesViewModel in branch 66.
        21 -> EarningsRatesViewModel(componentImpl.createTimeblockUseCase()) as T
        // CreateNewExpenseClaim, GetExpenseClaim and the direct createApprovalsDataSource call each build
        // their own GetNonReimbursableSettings or ConvertTrackingItemsToValues. This view model
        // therefore holds several independent copies of them. All fourteen arguments are
        // positional and must follow the constructor's order, with the SavedStateHandle last.
        22 -> {
          // Worked count for one call: three ConvertTrackingItemsToValues (the factory,
          // CreateNewExpenseClaimItem and createClaimDetailsUseCases), two
          // GetNonReimbursableSettings with two SubmitterRepository, two ClaimApprovalsRepository
          // (from the transcribe and attachment helpers) and two CalculateExpenseClaimTotal.
          val claimStore = createClaimRepositories(componentImpl)
          // The local named getTorleTixById holds a CreateNewExpenseClaimItem built over its own
          // new converter.
          val getTorleTixById = CreateNewExpenseClaimItem(componentImpl.createInitialDataUseCase())
          val component = componentImpl.appComponent
          EditExpenseClaimViewModel(
            claimStore,
            getTorleTixById,
            GetUserPermissionsForEditExpenseClaim(
              GetUserPermissionsForExpenseClaim(AppComponent.userRepository(component)),
              ClaimsHolder(AppComponent.organisationRepository(component)),
              GetBillablePermissions(AppComponent.userRepository(component)),
            ),
            GetUpdateExpensesOrganisationRequest(AppComponent.settingsRepository(component)),
            createClaimDetailsUseCases(componentImpl),
            componentImpl.createApprovalsDataSource(),
            GetBankAccount(AppComponent.settingsRepository(component)),
            GetClaimAccount(AppComponent.accountsRepository(component)),
            GetClaimCurrencyForDate(component.initialDataRepositoryProvider.get(), AppComponent.settingsRepository(component)),
            CalculateExpenseClaimTotal(AppComponent.organisationRepository(component)),
            ValidateExpenseClaim(AppComponent.accountsRepository(component), AppComponent.settingsRepository(component)),
            createTranscribeDependencies(componentImpl),
            createAttachmentDependencies(componentImpl),
            componentImpl.savedStateHandle,
          ) as T
        }
        23 -> {
          // Unlike branch 22, EditMileageClaimViewModel takes no SavedStateHandle. One call builds
          // two ConvertTrackingItemsToValues, in CreateNewMileageClaim and GetMileageClaim, and
          // two ClaimApprovalsRepository, in the transcribe and attachment dependencies.
          val component = componentImpl.appComponent
          val createNewMileageClaim = CreateNewMileageClaim(
            AppComponent.userRepository(component),
            AppComponent.settingsRepository(component),
            componentImpl.createInitialDataUseCase(),
          )
          // otherComponent and component hold the same AppComponent, so splitting them into two
          // locals changes nothing that is built.
          val otherComponent = componentImpl.appComponent
          EditMileageClaimViewModel(
            createNewMileageClaim,
            GetUserPermissionsForEditMileageClaim(
              GetUserPermissionsForMileageClaim(AppComponent.userRepository(otherComponent)),
              GetBillablePermissions(AppComponent.userRepository(otherComponent)),
            ),
            GetUpdateExpensesOrganisationRequest(AppComponent.settingsRepository(otherComponent)),
            GetMileageClaim(
              AppComponent.claimsRepository(otherComponent),
              componentImpl.createInitialDataUseCase(),
              AppComponent.accountsRepository(otherComponent),
            ),
            GetClaimAccount(AppComponent.accountsRepository(otherComponent)),
            ValidateMileageClaim(AppComponent.accountsRepository(otherComponent), AppComponent.settingsRepository(otherComponent)),
            createTranscribeDependencies(componentImpl),
            createAttachmentDependencies(componentImpl),
          ) as T
        }
        // GetUserEmployeeProfile and GetEmployeeProfile each get their own
        // app.data.EmployeesRepository, with the dispatcher provider first in both.
        24 -> EmployeeProfileViewModel(
          GetUserEmployeeProfile(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createEmployeeRepository()),
          GetEmployeeProfile(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createEmployeeRepository()),
        ) as T
        25 -> {
          // claimAccountSource holds the GetExpenseClaim from the companion factory. This view
          // model therefore carries one converter from that factory and one
          // ClaimApprovalsRepository from the attachment helper.
          val claimAccountSource = createClaimDetailsUseCases(componentImpl)
          val component = componentImpl.appComponent
          ExpenseClaimDetailsViewModel(
            claimAccountSource,
            GetUserPermissionsForExpenseClaim(AppComponent.userRepository(component)),
            createAttachmentDependencies(componentImpl),
            ValidateExpenseClaimForApprove(AppComponent.accountsRepository(component), AppComponent.settingsRepository(component)),
            GetUpdateExpensesOrganisationRequest(AppComponent.settingsRepository(component)),
          ) as T
        }
        // GetFenviRel receives a new SubmitterRepository from createUserRepository.
        26 -> ExpenseUserListViewModel(
          GetCurrentUserId(componentImpl.appComponent.sessionManagerProvider.get()),
          GetFenviRel(componentImpl.createUserRepository()),
        ) as T
        // The two UserPreferencesHolder instances are separate objects, each built over
        // its own preferencesStoreProvider.get() call.
        27 -> {
          // GetHomeConfiguration takes the dispatcher provider, the feature flags and a
          // preferences holder, in that order. The second holder goes to the view model directly.
          val component = componentImpl.appComponent
          HomeViewModel(
            GetHomeConfiguration(
              AppComponent.dispatcherProvider(component),
              component.featureFlags(),
              UserPreferencesHolder(component.preferencesStoreProvider.get()),
            ),
            UserPreferencesHolder(componentImpl.appComponent.preferencesStoreProvider.get()),
          ) as T
        }
        // Same ExpenseUseCases wiring as branches 9, 20 and 55.
        28 -> InProgressUserClaimsViewModel(
          ExpenseUseCases(AppComponent.claimsRepository(componentImpl.appComponent)),
        ) as T
        29 -> {
          // Five TimesheetsRepository instances are built, one each for GetIntervalWithDay,
          // ResolveNewIntervalType, CreateInterval, DeleteInterval and EditInterval, and each owns
          // its own TimeblockRepository. getIntervalWithDay is built first but passed second; the
          // constructor call, not the order of construction, sets the argument order.
          val getIntervalWithDay = GetIntervalWithDay(
            AppComponent.dispatcherProvider(componentImpl.appComponent),
            componentImpl.createApprovalsRepository(),
          )
          val component = componentImpl.appComponent
          IntervalDetailsViewModel(
            ResolveNewIntervalType(AppComponent.dispatcherProvider(component), componentImpl.createApprovalsRepository()),
            getIntervalWithDay,
            CreateInterval(AppComponent.dispatcherProvider(component), componentImpl.createApprovalsRepository(), component.analyticsTracker()),
            DeleteInterval(AppComponent.dispatcherProvider(component), componentImpl.createApprovalsRepository(), component.analyticsTracker()),
            EditInterval(AppComponent.dispatcherProvider(component), componentImpl.createApprovalsRepository(), component.analyticsTracker()),
          ) as T
        }
        30 -> {
          // Same GetAppUserLabels wiring as branch 7; only the view model class differs.
          val component = componentImpl.appComponent
          LabelPickerViewModel(
            GetAppUserLabels(AppComponent.claimsRepository(component), AppComponent.userRepository(component)),
          ) as T
        }
        31 -> {
          val component = componentImpl.appComponent
          // The leaves branches read leaveRepositoryProvider rather than calling
          // createLeaveRepository. Whether each get() returns a shared object or a new one is
          // decided by that provider.
          val leaveRepository = component.leaveRepositoryProvider.get()
          LeaveApproversViewModel(GetLeaveApprovers(AppComponent.dispatcherProvider(component), leaveRepository)) as T
        }
        32 -> {
          val component = componentImpl.appComponent
          val leaveRepository = component.leaveRepositoryProvider.get()
          LeaveBalancesViewModel(GetLeaveBalances(AppComponent.dispatcherProvider(component), leaveRepository)) as T
        }
        33 -> {
          val component = componentImpl.appComponent
          // Two leaveRepositoryProvider.get() calls feed GetLeaveRequest and DeleteLeaveRequest.
          // DeleteLeaveRequest takes the dispatcher, then the analytics tracker, then the
          // repository, the same order as CreateLeaveRequest in branch 35.
          val leaveRepository = component.leaveRepositoryProvider.get()
          val getLeaveRequest = GetLeaveRequest(AppComponent.dispatcherProvider(component), leaveRepository)
          val otherComponent = componentImpl.appComponent
          val dispatcherProvider = AppComponent.dispatcherProvider(otherComponent)
          val deleteRepository = otherComponent.leaveRepositoryProvider.get()
          LeaveDetailsViewModel(
            getLeaveRequest,
            DeleteLeaveRequest(dispatcherProvider, otherComponent.analyticsTracker(), deleteRepository),
          ) as T
        }
        34 -> {
          // This is the approval-side counterpart of branch 33. It uses new
          // LeaveApprovalRepository instances and the approvals GetLeaveRequest, imported as
          // GetLeaveRequestForApproval so that it does not clash with the leaves-domain
          // GetLeaveRequest.
          val leaveRepository = componentImpl.createLeaveRepository()
          val getLeaveRequest = GetLeaveRequestForApproval(AppComponent.dispatcherProvider(componentImpl.appComponent), leaveRepository)
          val approveRepository = componentImpl.createLeaveRepository()
          // Written fully qualified because the imported LeaveDetailsViewModel is the leaves class
          // built by branch 33.
          com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsViewModel(
            getLeaveRequest,
            ApproveLeaveRequest(AppComponent.dispatcherProvider(componentImpl.appComponent), approveRepository),
          ) as T
        }
        35 -> {
          // leaveRepositoryProvider.get() is called four times, once per use case.
          // LeaveRequestViewModel then takes the create, update, get and periods use cases and the
          // shared SavedStateHandle, in that positional order.
          val component = componentImpl.appComponent
          val createRepository = component.leaveRepositoryProvider.get()
          val createDispatcherProvider = AppComponent.dispatcherProvider(component)
          val createLeaveRequest = CreateLeaveRequest(createDispatcherProvider, component.analyticsTracker(), createRepository)
          val otherComponent = componentImpl.appComponent
          val updateRepository = otherComponent.leaveRepositoryProvider.get()
          val updateLeaveRequest = UpdateLeaveRequest(AppComponent.dispatcherProvider(otherComponent), updateRepository)
          val getRepository = otherComponent.leaveRepositoryProvider.get()
          val getLeaveRequest = GetLeaveRequest(AppComponent.dispatcherProvider(otherComponent), getRepository)
          val periodsRepository = otherComponent.leaveRepositoryProvider.get()
          val getLeavePeriods = GetLeavePeriods(AppComponent.dispatcherProvider(otherComponent), periodsRepository)
          LeaveRequestViewModel(createLeaveRequest, updateLeaveRequest, getLeaveRequest, getLeavePeriods, componentImpl.savedStateHandle) as T
        }
        36 -> {
          val component = componentImpl.appComponent
          val leaveRepository = component.leaveRepositoryProvider.get()
          LeaveTypesViewModel(GetLeaveTypes(AppComponent.dispatcherProvider(component), leaveRepository)) as T
        }
        // LegacyDownloadPayslip and AppContextHolder each get the application of the same
        // context holder.
        37 -> {
          val component = componentImpl.appComponent
          // PayslipSessionGuard pairs the dispatcher provider with the session manager and becomes
          // LegacyDownloadPayslip's second argument, after the application.
          val application = component.contextHolder.application
          LegacyDownloadManagerViewModel(
            LegacyDownloadPayslip(
              application,
              PayslipSessionGuard(AppComponent.dispatcherProvider(component), component.sessionManagerProvider.get()),
            ),
            AppContextHolder(componentImpl.appComponent.contextHolder.application),
          ) as T
        }
        // SearchPlaces uses geocoderProvider, and UpdatePlaceWithCoordinates uses the same
        // places-repository wiring as branch 6.
        38 -> LocationViewModel(
          SearchPlaces(componentImpl.appComponent.geocoderProvider.get()),
          UpdatePlaceWithCoordinates(AppComponent.placesRepository(componentImpl.appComponent)),
        ) as T
        39 -> {
          // Reading and updating the chart of accounts both go through AppComponent's accounts
          // repository. UpdateExpenseChartOfAccounts also takes the initial-data repository first
          // and the expenses tracker last.
          val chartOfAccountsFetcher = ExpenseChartOfAccountsFetcher(AppComponent.accountsRepository(componentImpl.appComponent))
          val component = componentImpl.appComponent
          ManageAccountsViewModel(
            chartOfAccountsFetcher,
            UpdateExpenseChartOfAccounts(
              component.initialDataRepositoryProvider.get(),
              AppComponent.accountsRepository(component),
              component.expensesTracker(),
            ),
          ) as T
        }
        40 -> {
          // GetExpenseEmployees takes a new expenses EmployeesRepository and the user repository,
          // while ApprovalHolder reads only the user repository.
          val employeesRepository = componentImpl.createProfileRepository()
          val component = componentImpl.appComponent
          ManageUsersViewModel(
            GetExpenseEmployees(employeesRepository, AppComponent.userRepository(component)),
            ApprovalHolder(AppComponent.userRepository(component)),
          ) as T
        }
        41 -> {
          val component = componentImpl.appComponent
          // GetMileageClaim is wired exactly as in branch 23: claims repository, a new converter,
          // accounts repository. MileageClaimDetailsViewModel takes five positional arguments,
          // with the attachment dispatcher fourth.
          val getMileageClaim = GetMileageClaim(
            AppComponent.claimsRepository(component),
            componentImpl.createInitialDataUseCase(),
            AppComponent.accountsRepository(component),
          )
          val otherComponent = componentImpl.appComponent
          MileageClaimDetailsViewModel(
            getMileageClaim,
            GetUpdateExpensesOrganisationRequest(AppComponent.settingsRepository(otherComponent)),
            GetUserPermissionsForMileageClaim(AppComponent.userRepository(otherComponent)),
            createAttachmentDependencies(componentImpl),
            ValidateMileageClaim(AppComponent.accountsRepository(otherComponent), AppComponent.settingsRepository(otherComponent)),
          ) as T
        }
        42 -> {
          // Four TimesheetsRepository instances are built, one for each note use case (get,
          // submit, edit, delete), and each has its own TimeblockRepository.
          val getNote = GetTimesheetDayNote(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createApprovalsRepository())
          val component = componentImpl.appComponent
          NoteViewModel(
            getNote,
            SubmitNote(AppComponent.dispatcherProvider(component), componentImpl.createApprovalsRepository()),
            EditNote(AppComponent.dispatcherProvider(component), componentImpl.createApprovalsRepository()),
            DeleteNote(AppComponent.dispatcherProvider(component), componentImpl.createApprovalsRepository()),
          ) as T
        }
        // Two organisationsRepositoryProvider.get() calls feed GetOrganisations and
        // SaveOrganisation, which branch 53 also builds. The dispatcher provider is passed last.
        43 -> DormeRaViewModel(
          GetOrganisations(componentImpl.appComponent.organisationsRepositoryProvider.get()),
          SaveOrganisation(componentImpl.appComponent.organisationsRepositoryProvider.get()),
          AppComponent.dispatcherProvider(appComponent),
        ) as T
        // GetPayPeriods takes the dispatcher provider and a new TimesheetsRepository.
        44 -> PayPeriodsViewModel(
          GetPayPeriods(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createApprovalsRepository()),
        ) as T
        45 -> {
          // Former and current employees each get their own app.data.EmployeesRepository.
          // getFormerEmployees is built first and passed first.
          val employeesRepository = componentImpl.createEmployeeRepository()
          val component = componentImpl.appComponent
          val getFormerEmployees = GetFormerEmployees(AppComponent.dispatcherProvider(component), employeesRepository)
          val currentEmployeesRepository = componentImpl.createEmployeeRepository()
          PayrollEmployeesViewModel(
            getFormerEmployees,
            GetCurrentEmployees(AppComponent.dispatcherProvider(component), currentEmployeesRepository),
          ) as T
        }
        // Same PayslipApi wiring as branch 18, with the same repository-then-dispatcher argument
        // order.
        46 -> PayslipsViewModel(
          GetPayslips(componentImpl.createLeaveCalendar(), AppComponent.dispatcherProvider(componentImpl.appComponent)),
        ) as T
        47 -> {
          // Branches 47 and 69 build the same GetLeaveRequests; PreviousLeaveListViewModel and
          // UpcomingLeaveListViewModel differ only in class.
          val component = componentImpl.appComponent
          PreviousLeaveListViewModel(
            GetLeaveRequests(AppComponent.dispatcherProvider(component), component.leaveRepositoryProvider.get()),
          ) as T
        }
        48 -> {
          val component = componentImpl.appComponent
          // GetProfileConfiguration reads only the dispatcher provider and the feature flags.
          ProfileConfigurationViewModel(
            GetProfileConfiguration(AppComponent.dispatcherProvider(component), component.featureFlags()),
          ) as T
        }
        // ProfileRepository and ProfileSettings both wrap sessionManagerProvider.get(), which is
        // fetched twice. The tracker here is a new analytics2.AnalyticsTracker built from the
        // application, not the appComponent.analyticsTracker() used by the timesheet and leave
        // branches. remoteConfigProvider supplies the last argument.
        49 -> ProfileViewModel(
          ProfileRepository(componentImpl.appComponent.sessionManagerProvider.get()),
          AppComponent.dispatcherProvider(appComponent),
          ProfileSettings(componentImpl.appComponent.sessionManagerProvider.get()),
          analytics2.AnalyticsTracker(appComponent.contextHolder.application),
          appComponent.remoteConfigProvider.get(),
        ) as T
        50 -> {
          // getZenviNixState holds a GetExpensesOrganisationSettings. It and ChangeZenviNixState
          // both use AppComponent's claims repository, and only the change use case also takes the
          // expenses tracker.
          val getZenviNixState = GetExpensesOrganisationSettings(AppComponent.claimsRepository(componentImpl.appComponent))
          val component = componentImpl.appComponent
          ZenviNixViewModel(
            getZenviNixState,
            ChangeZenviNixState(AppComponent.claimsRepository(component), component.expensesTracker()),
          ) as T
        }
        // ClaimStore wraps the settings repository and GetOrgPermissions the user repository.
        // Branch 52 builds its ClaimStore the same way, and branch 1 builds a GetOrgPermissions
        // inside DorlaTecForUser.
        51 -> RestrictedAccessViewModel(
          ClaimStore(AppComponent.settingsRepository(componentImpl.appComponent)),
          GetOrgPermissions(AppComponent.userRepository(componentImpl.appComponent)),
        ) as T
        52 -> {
          // getSharedFiles holds a ClaimDocumentHolder over fileRepositoryImplProvider. One call
          // builds two ConvertTrackingItemsToValues (in createClaimRepositories and in
          // CreateNewMileageClaim), one GetNonReimbursableSettings and one
          // ClaimApprovalsRepository. The nine view model arguments are positional.
          val getSharedFiles = ClaimDocumentHolder(componentImpl.appComponent.fileRepositoryImplProvider.get())
          val component = componentImpl.appComponent
          ShareIntoExpensesViewModel(
            getSharedFiles,
            GetExpensesPermissions(AppComponent.userRepository(component)),
            IdentityProvider(component.sessionManagerProvider.get()),
            ClaimsHolder(AppComponent.organisationRepository(component)),
            AppComponent.dispatcherProvider(appComponent),
            createClaimRepositories(componentImpl),
            CreateNewMileageClaim(
              AppComponent.userRepository(component),
              AppComponent.settingsRepository(component),
              componentImpl.createInitialDataUseCase(),
            ),
            createTranscribeDependencies(componentImpl),
            ClaimStore(AppComponent.settingsRepository(component)),
          ) as T
        }
        53 -> {
          // Initialize takes the session manager, feature flags, dispatcher, organisation save use
          // case, notification registration, organisation read use case, remote config and app
          // version checker, in that positional order. component and otherComponent are the same
          // AppComponent.
          val component = componentImpl.appComponent
          val otherComponent = componentImpl.appComponent
          StartupViewModel(
            Initialize(
              component.sessionManagerProvider.get(),
              component.featureFlags(),
              AppComponent.dispatcherProvider(component),
              SaveOrganisation(otherComponent.organisationsRepositoryProvider.get()),
              RegisterForNotifications(component.notificationsRepositoryProvider.get()),
              GetOrganisations(otherComponent.organisationsRepositoryProvider.get()),
              component.remoteConfigProvider.get(),
              component.appVersionCheckerProvider.get(),
            ),
          ) as T
        }
        // SummaryViewModel takes the same ExpenseUseCases wiring as branches 9, 20 and 28.
        55 -> SummaryViewModel(
          ExpenseUseCases(AppComponent.claimsRepository(componentImpl.appComponent)),
        ) as T
        // GetTaxRates reads only the initial-data repository, as GetTorleTixById does in branch
        // 67.
        56 -> TaxRatePickerViewModel(
          GetTaxRates(componentImpl.appComponent.initialDataRepositoryProvider.get()),
        ) as T
        // TeamClaimsProvider gets a new ClaimApprovalsRepository of its own.
        57 -> TeamExpensesViewModel(TeamClaimsProvider(componentImpl.createExpenseClaimRepository())) as T
        // GetTeamLeaveRequests gets a new LeaveApprovalRepository, the same kind that branches 15
        // and 34 use.
        58 -> TeamLeaveRequestsViewModel(
          GetTeamLeaveRequests(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createLeaveRepository()),
        ) as T
        // GetTeamTimesheets gets a new TimesheetsApprovalRepository from
        // createLeaveApproverRepository.
        59 -> TeamTimesheetsViewModel(
          GetTeamTimesheets(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createLeaveApproverRepository()),
        ) as T
        60 -> {
          val component = componentImpl.appComponent
          // One call builds six TimesheetsRepository instances. Two sit inside the
          // GetTimesheetMetadata objects from createTimeblockUseCase: one for CreateTimeblock and
          // one passed last to the view model. The other four go directly to CreateTimeblock,
          // GetTimeblock, EditTimeblock and DeleteTimeblock. Each carries its own
          // TimeblockRepository, so there are six of those as well.
          val createTimeblock = CreateTimeblock(
            AppComponent.dispatcherProvider(component),
            componentImpl.createTimeblockUseCase(),
            componentImpl.createApprovalsRepository(),
            component.analyticsTracker(),
          )
          val otherComponent = componentImpl.appComponent
          TimeblockDetailsViewModel(
            createTimeblock,
            GetTimeblock(AppComponent.dispatcherProvider(otherComponent), componentImpl.createApprovalsRepository()),
            EditTimeblock(AppComponent.dispatcherProvider(otherComponent), componentImpl.createApprovalsRepository()),
            DeleteTimeblock(AppComponent.dispatcherProvider(otherComponent), componentImpl.createApprovalsRepository()),
            componentImpl.createTimeblockUseCase(),
          ) as T
        }
        // Reading the details and approving each get their own TimesheetsApprovalRepository. The
        // analytics tracker goes straight to the view model rather than into ApproveTimesheet.
        61 -> TimesheetApprovalDetailsViewModel(
          GetApprovalTimesheetDetails(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createLeaveApproverRepository()),
          ApproveTimesheet(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createLeaveApproverRepository()),
          appComponent.analyticsTracker(),
        ) as T
        // GetTimesheetApprovers uses a new TimesheetsRepository, not the approval repository that
        // branches 16, 59 and 61 use.
        62 -> TimesheetApproversSelectorViewModel(
          GetTimesheetApprovers(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createApprovalsRepository()),
        ) as T
        // OrganisationRegionCheck takes only the
        // dispatcher provider, and TimesheetDetailsMapper takes nothing.
        63 -> {
          // Four TimesheetsRepository instances are built, for get, submit, revert and delete.
          // Submit, revert and delete also take the analytics tracker as their third argument.
          val getTimesheet = GetTimesheet(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createApprovalsRepository())
          val component = componentImpl.appComponent
          TimesheetDetailsViewModel(
            getTimesheet,
            SubmitTimesheet(AppComponent.dispatcherProvider(component), componentImpl.createApprovalsRepository(), component.analyticsTracker()),
            RevertTimesheet(AppComponent.dispatcherProvider(component), componentImpl.createApprovalsRepository(), component.analyticsTracker()),
            DeleteTimesheet(
              AppComponent.dispatcherProvider(component),
              componentImpl.createApprovalsRepository(),
              component.analyticsTracker(),
            ),
            OrganisationRegionCheck(AppComponent.dispatcherProvider(component)),
            TimesheetDetailsMapper(),
          ) as T
        }
        // TimesheetListViewModel holds two TimeblockRepository instances: one inside the
        // TimesheetsRepository and one in ApprovalDataHolder.
        64 -> TimesheetListViewModel(
          GetPaginatedTimesheets(AppComponent.dispatcherProvider(componentImpl.appComponent), componentImpl.createApprovalsRepository()),
          ApprovalDataHolder(componentImpl.createPayrollRepository()),
        ) as T
        // TimeblockGateway and TimesheetStoreHolder each wrap their own TimeblockRepository over
        // the preferences store.
        65 -> TimesheetRecordingOptionsViewModel(
          TimeblockGateway(componentImpl.createPayrollRepository()),
          TimesheetStoreHolder(componentImpl.createPayrollRepository()),
        ) as T
        // Same GetTimesheetMetadata wiring as branch 21.
        66 -> TrackingCategoriesViewModel(componentImpl.createTimeblockUseCase()) as T
        // GetTorleTixById reads only the initial-data repository.
        67 -> TorleTixPickerViewModel(
          GetTorleTixById(componentImpl.appComponent.initialDataRepositoryProvider.get()),
        ) as T
        // CreateNewExpenseClaim and EditClaimAction come from the companion factories, as in branches 22 and
        // 52, but as new instances.
        68 -> TranscribeReceiptViewModel(
          createClaimRepositories(componentImpl),
          createTranscribeDependencies(componentImpl),
        ) as T
        69 -> {
          // Same GetLeaveRequests wiring as branch 47.
          val component = componentImpl.appComponent
          UpcomingLeaveListViewModel(
            GetLeaveRequests(AppComponent.dispatcherProvider(component), component.leaveRepositoryProvider.get()),
          ) as T
        }
        // UserAvatarViewModel takes the session manager itself, with no use case around it, after
        // the dispatcher provider.
        70 -> UserAvatarViewModel(
          AppComponent.dispatcherProvider(appComponent),
          appComponent.sessionManagerProvider.get(),
        ) as T
        // GetExpenseEmployee gets a new expenses EmployeesRepository, and the view model also
        // receives the component's shared SavedStateHandle.
        71 -> UserDetailsViewModel(
          GetExpenseEmployee(componentImpl.createProfileRepository()),
          componentImpl.savedStateHandle,
        ) as T
        // ExpenseOrgRepository takes only the expenses API, with no cache, unlike the
        // other expenses repositories built here.
        72 -> {
          // getClaimsOverview holds a GetIsOrganisationSetupFinished. GetClaimCreationPermissions
          // reads the user, organisation and settings repositories, in that order.
          val getClaimsOverview = GetIsOrganisationSetupFinished(ExpenseOrgRepository(componentImpl.appComponent.expensesApiProvider.get()))
          val component = componentImpl.appComponent
          YourClaimsViewModel(
            getClaimsOverview,
            GetClaimCreationPermissions(
              AppComponent.userRepository(component),
              AppComponent.organisationRepository(component),
              AppComponent.settingsRepository(component),
            ),
          ) as T
        }
        else -> throw AssertionError(id)
      }
  }
}

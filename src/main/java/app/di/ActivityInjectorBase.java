package app.di;

/**
 * Gathers the entry points the activity-level component must provide. ActivityComponentImpl
 * implements the methods, so any interface added here needs methods there.
 */
public abstract class ActivityInjectorBase implements app.capture.CaptureReceiptEntryPoint,
        mileage.MileagePickLocationEntryPoint, details.MileageClaimDetailsEntryPoint,
        fenvirel.FenviRelEntryPoint, passcode.CreatePasscodeEntryPoint,
        resetpasscode.ResetPasscodeEntryPoint, createorganisation.CreateOrganisationEntryPoint,
        app.activity.HomeActivityInjector, receipts.ReceiptPreviewEntryPoint,
        teams.TeamDetailsEntryPoint, teamleave.TeamLeaveDetailsEntryPoint,
        expensedetails.ExpenseClaimDetailsEntryPoint, newexpenseuser.NewExpenseUserEntryPoint,
        splash.SplashEntryPoint, leavelist.LeaveListEntryPoint,
        timesheetdetails.TimesheetDetailsEntryPoint, viewmodel.ViewModelFactories.ActivityFactoryEntryPoint,
        viewmodel.ViewModelKeysEntryPoint, dagger.hilt.android.internal.managers.f_2.a_2,
        hilt.GeneratedComponentMarker, intervals.IntervalDetailsEntryPoint {

}

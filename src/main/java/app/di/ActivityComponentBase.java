package app.di;

import navigation.NavigationEntryPoint;

import app.payslip.PayslipDownloadEntryPoint;

/**
 * Collects the fragment-level entry points and the fragment view model factory entry point into
 * one abstract type.
 */
public abstract class ActivityComponentBase implements expenses.claims.ClaimsEntryPoint, app.leave.list.LeaveListFragmentEntryPoint,
        app.approvals.ApprovalsFragmentEntryPoint, employee.ui.EmployeeEntryPoint, app.payslip.PayslipListEntryPoint, PayslipDownloadEntryPoint, profile.ProfileEntryPoint,
        app.timesheets.TimesheetsEntryPoint, viewmodel.ViewModelFactories.FragmentFactoryEntryPoint, hilt.GeneratedComponentMarker, NavigationEntryPoint,
      dialogs.DialogEntryPoint {
}

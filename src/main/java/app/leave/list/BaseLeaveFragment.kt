package app.leave.list

/** The base the leave list fragment names: the one written fragment base. */
typealias BaseLeaveFragment = app.payslip.BaseFragment

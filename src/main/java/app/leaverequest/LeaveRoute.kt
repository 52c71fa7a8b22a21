/*
 * Route strings for the form and its nested period editing destination.
 */
package app.leaverequest

enum class LeaveRoute(val route: String) {
    FORM("leaverequest/form"),
    EDIT_PERIODS("leaverequest/form/editperiods")
}

/*
 * Actions on a leave request; SetPendingAction records one as actionInProgress.
 */
package app.leaverequest

enum class LeaveAction
{
    Submit,
    Approve,
    Update,
}

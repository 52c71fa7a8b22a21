package app.leave.model

/*
    NEW = Leave is being added but has NOT yet been submitted
    REQUESTED = Leave has been submitted and is awaiting approval
    APPROVED = Leave has been approved but has not happened yet
    REJECTED = Leave has been requested but was rejected
    SCHEDULED = Approved leave that has started
    COMPLETED = Leave that occurred and has finished
    UNKNOWN = leave status is not known by the app
*/
enum class LeaveStatus {
    /**
     * Declaration order fixes each ordinal and comparison order, so reordering changes anything
     * that relies on them.
     */
    NEW,
    REQUESTED,
    APPROVED,
    REJECTED,
    SCHEDULED,
    COMPLETED,
    UNKNOWN,
}

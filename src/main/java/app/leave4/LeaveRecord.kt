package app.leave4

import java.util.Date

/**
 * Every member is non-null, so implementations must always supply comment and approverName.
 */
interface LeaveRecord {
    val startDate: Date
    val endDate: Date
    val leaveTypeName: String
    val reason: String
    val createdDate: Date
    val status: String
    val approverName: String
    val id: String
    val comment: String
}

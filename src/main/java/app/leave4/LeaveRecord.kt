package app.leave4

import java.util.Date

/**
 * Only id and reason are always set; every other member may be null.
 */
interface LeaveRecord {
    val startDate: Date?
    val endDate: Date?
    val leaveTypeName: String?
    val reason: String
    val createdDate: Date?
    val status: String?
    val approverName: String?
    val id: String
    val comment: String?
}

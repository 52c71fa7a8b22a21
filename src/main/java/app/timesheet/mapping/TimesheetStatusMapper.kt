/*
 * Maps a status entity's id string to the matching ApprovalStatus subtype, keeping its id and
 * display name.
 */
package app.timesheet.mapping

import app.domain.model.ApprovalStatus
import com.obvedex.payroll.infrastructure.data.entity.timesheets.TimesheetStatusEntity

fun toStatus(entity: TimesheetStatusEntity): ApprovalStatus {
    // Matching is exact and case-sensitive, so "Approved" falls to else; returning entity compiles
    // because TimesheetStatusEntity is an ApprovalStatus.
    return when (entity.id) {
        "draft" -> ApprovalStatus.Draft(entity.id, entity.displayName)
        "requested" -> ApprovalStatus.Requested(entity.id, entity.displayName)
        "approved" -> ApprovalStatus.Approved(entity.id, entity.displayName)
        "completed" -> ApprovalStatus.Completed(entity.id, entity.displayName)
        "declined" -> ApprovalStatus.Declined(entity.id, entity.displayName)
        // Unknown ids fall back to the entity itself
        else -> entity
    }
}

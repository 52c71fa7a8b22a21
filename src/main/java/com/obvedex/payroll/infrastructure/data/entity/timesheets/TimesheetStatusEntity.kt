/*
 * A serializable timesheet status that exposes its id and display name as an ApprovalStatus.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import app.domain.model.ApprovalStatus
import kotlinx.serialization.Serializable

@Serializable
data class TimesheetStatusEntity(override val id: String, override val displayName: String) :
	ApprovalStatus

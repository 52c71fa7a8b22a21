package com.obvedex.payroll.infrastructure.data.entity.timesheets

import kotlinx.serialization.Serializable

/** The body of an approval: the token of the version being approved. */
@Serializable
data class ApproveTimesheetEntity(
    val timesheetConcurrencyToken: Long,
)
